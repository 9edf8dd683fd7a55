package com.pelnonex.icarus.free.etc;

/** The type of the shared game data that DataManager keeps and saves. */
public interface DataManagerStructure {
}
