/*
 * Holds a single static result table shared across the process, null until set.
 */
package com.valravex.mafatihkamel;

import java.util.ArrayList;

public class StaticValue {

	public static ArrayList<ArrayList<String>> result = null;

	public StaticValue() {	
		
	}	
	
}
