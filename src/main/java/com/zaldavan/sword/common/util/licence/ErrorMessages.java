/*
 * Maps each status key to its display text through a two-column table that is copied into a map
 * when the class loads. Callers either look text up with getMessage or index the table directly,
 * where row 0 is the pass entry and row 4 is "no product error".
 */
package com.zaldavan.sword.common.util.licence;

import java.util.HashMap;

/**
 * 针对错误码 isValid count validate
 *
 */
public class ErrorMessages {

    /*
     * status
     * 0:pass
     * 1:key incorrect
     * 2:date error
     * 3:product error
     * 4,no product error
     */

    private static String[][] messageTable = new String[][] { { "pass", "pass" },
            { "key incorrect", "key incorrect" },
            { "date error", "date error" },
            { "product error", "product error" },
            { "no product error", "no product error" },
            { "hard id error", "hard id error" },
            { "other error", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"}};

    private static HashMap messageMap = new HashMap();

    static {
    	// Column 0 becomes the key and column 1 the value. Both columns are equal in the first six
    	// rows, so getMessage("key incorrect") returns "key incorrect".
    	for (int i = 0; i < messageTable.length; i++) {
    		messageMap.put(messageTable[i][0], messageTable[i][1]);
		}
    }

	/**
	 * Returns null for any key not found in column 0.
	 */
	public static String getMessage(Object key) {
		return (String)messageMap.get(key);
	}

    /**
     * Returns the same array the map was built from, but editing it later does not change
     * messageMap, which is filled only once at load.
     */
    public static String[][] getMessageTable() {
        return messageTable;
    }
}
