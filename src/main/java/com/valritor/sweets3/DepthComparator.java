/*
 * Orders Container2 items by ascending depth by subtracting their depths.
 */
package com.valritor.sweets3;

class DepthComparator extends ComparatorBase{

   // Order by depth, ascending.
   @Override
   public final int compare(Object a, Object b) {
      int result;
      Container2 aItem = (Container2) Helpers.cast(Container2.class, a);
      Container2 bItem = (Container2) Helpers.cast(Container2.class, b);
      int aDepth = aItem.getDepth();
      int bDepth = bItem.getDepth();
      // A negative result puts a first: depths 3 and 7 give -4, and equal depths give 0.
      result = (aDepth - bDepth);
      return result;
   }

   // Initialize.
   public final DepthComparator init() {
      super.self();
      return this;
   }
}
