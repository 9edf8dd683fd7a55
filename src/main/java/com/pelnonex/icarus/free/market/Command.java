/*
 * Lists the commands passed by number, with getInt mapping each constant to its code and getEnum
 * mapping a code back to its constant.
 */
package com.pelnonex.icarus.free.market;

public enum Command {
	CMD_NONE,
	CMD_LOADSOUND,	
	CMD_SAVE,	
	CMD_SOUNDVALUE,
	CMD_B13,
	
	CMD_1000,
	CMD_11000,
	CMD_30000,
	CMD_50000,
	CMD_30_WING,
	CMD_100_WING,
	CMD_200_WING,
	CMD_500_WING,
	CMD_CONFIRMNOTI,
	CMD_FULLVERSION,
	CMD_TNK,
	CMD_TNKM,
	CMD_REFRESH,
	CMD_CONFIRMFULLVERSION,
	CMD_Package01,
	CMD_Package02,
	CMD_Package03,
	CMD_EasyPack,
	CMD_ResPack,
	CMD_DiscountPack,
	CMD_ANALYTICS_ENTER_SHOP,
	CMD_ANALYTICS_GAME_START,
	CMD_ANALYTICS_GAME_END,
	CMD_ADMOB_SHOW,
	CMD_ADMOB_SHOW_REWARD_WING,
	CMD_ADMOB_SHOW_REWARD_COIN;
	

	   /**
	    * Codes run 1 to 30 in declaration order, which equals each constant's ordinal; CMD_NONE
	    * falls to default and gives -1. The result depends only on the cmd argument, not on the
	    * constant it is called on.
	    */
	   public int getInt(Command cmd){
			switch (cmd) {
			case CMD_LOADSOUND		:	return 1;
			case CMD_SAVE 			:	return 2;
			case CMD_SOUNDVALUE 	:	return 3;
			case CMD_B13 			:	return 4;
				
			case CMD_1000			: 	return 5;
			case CMD_11000 			:   return 6;
			case CMD_30000 			:   return 7;
			case CMD_50000		 	: 	return 8;
			case CMD_30_WING 	  	:   return 9;
			case CMD_100_WING 		:   return 10;
			case CMD_200_WING 	 	: 	return 11;
			case CMD_500_WING		: 	return 12;
			case CMD_CONFIRMNOTI 	:	return 13;
			case CMD_FULLVERSION 	:   return 14;
			case CMD_TNK 			:   return 15;
			case CMD_TNKM		 	: 	return 16;
			case CMD_REFRESH  		:   return 17;
			case CMD_CONFIRMFULLVERSION 		:	return 18;
			case CMD_Package01		: 	return 19;
			case CMD_Package02 			:   return 20;
			case CMD_Package03 			:   return 21;
			case CMD_EasyPack		 	: 	return 22;
			case CMD_ResPack 	  		:   return 23;
			case CMD_DiscountPack 		:   return 24;
			case CMD_ANALYTICS_ENTER_SHOP 	 	: 	return 25;
			case CMD_ANALYTICS_GAME_START		: 	return 26;
			case CMD_ANALYTICS_GAME_END 	:	return 27;
			case CMD_ADMOB_SHOW 		:   return 28;
			case CMD_ADMOB_SHOW_REWARD_WING 		:   return 29;
			case CMD_ADMOB_SHOW_REWARD_COIN 		:   return 30;

			default					: 	return -1;
			}
			
		}

 		/**
 		 * Indexes the constants by ordinal, so getEnum(2) is CMD_SAVE and getInt(CMD_SAVE) gives 2
 		 * back; getEnum(0) is CMD_NONE, and an index outside 0 to 30 throws
 		 * ArrayIndexOutOfBoundsException.
 		 */
 		public static Command getEnum(int idx) {
 			return Command.class.getEnumConstants()[idx];
 		}


	
}
