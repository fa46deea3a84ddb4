/*
 * Unchecked exception that always carries the fixed message "Uncaught Monkey Exception".
 */
package com.valritor.sweets3;

class ThrowableObject extends RuntimeException{

	// Constructor(s)
	
	ThrowableObject(){
		super( "Uncaught Monkey Exception" );
	}
}
