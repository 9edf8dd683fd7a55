package com.pelnonex.icarus.free.etc;

import java.io.Serializable;

/** One entry of DataManager's friend list. */
public class FriendInfo implements Serializable {
	/**
	 * A fixed id keeps serialized entries readable after compatible changes to this class.
	 */
	private static final long serialVersionUID = 1L;
}
