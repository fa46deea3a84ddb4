/*
 * Subclass of ParentHolder adding init, which calls self and returns this instance.
 */
package com.valritor.sweets3;

class ResetHelper extends ParentHolder  {
   
   // Initialize.
   public final ResetHelper init() {
      super.self(); 
      return this;
   }
}
