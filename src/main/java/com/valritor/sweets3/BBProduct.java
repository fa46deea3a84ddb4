/*
 * Plain mutable record of one store product: identifier, type, validity, price, title,
 * description, and owned and interrupted flags.
 */
package com.valritor.sweets3;

class BBProduct {
  public String identifier;
  public int type; 
  public boolean valid;
  public String price;
  public String title;
  public String description;
  
  public boolean owned;
  public boolean interrupted;
}
