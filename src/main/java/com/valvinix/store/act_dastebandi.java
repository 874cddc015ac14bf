/*
 * Hands the group code to this activity through a public static field; getObject returns the class
 * to start.
 */
package com.valvinix.store;

/**
 * The category page. The group cells set the group code to show before they start it.
 */
public class act_dastebandi extends android.app.Activity{
public static String _c_grooh = "";
public static Class<?> getObject() {
	return act_dastebandi.class;
}
}
