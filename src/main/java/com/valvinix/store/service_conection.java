package com.valvinix.store;

// Only a field type in the modules of this app so far.
public class service_conection {
}
