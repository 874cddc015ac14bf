/*
 * A static field carries the chosen product record to this activity. The row stores that same
 * object, not a copy.
 */
package com.valvinix.store;

/**
 * The product page. The rows set the product to show before they start it.
 */
public class act_showkala extends android.app.Activity{
public static mcode._adapterlistkala _selectedkala = null;
public static Class<?> getObject() {
	return act_showkala.class;
}
}
