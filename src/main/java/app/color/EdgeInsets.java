/*
 * Immutable left/top/right/bottom integer insets that convert to and from android.graphics.Insets,
 * take a per-side maximum of two values, and compare by value. The of factory returns the shared
 * ZERO instance when all four sides are zero, and fromInsets and union both go through it.
 */
package app.color;

import android.graphics.Insets;

import unnamed.TextUtils2;

public final class EdgeInsets {
   public final int left;
   public final int top;
   public final int right;
   public final int bottom;
   public static final EdgeInsets ZERO = new EdgeInsets(0, 0, 0, 0);

   public EdgeInsets(final int left, final int top, final int right, final int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }   
   public static EdgeInsets of(final int left, final int top, final int right, final int bottom) {
      // All-zero sides return ZERO rather than a new object, but the public constructor skips this
      // check, so compare with equals rather than by identity with ZERO.
      return (left == 0) && (top == 0) && (right == 0) && (bottom == 0) ? ZERO : new EdgeInsets(left, top, right, bottom);
   }
   public static EdgeInsets fromInsets(final Insets insets) {
      return of(insets.left, insets.top, insets.right, insets.bottom);
   }   
   public final Insets toInsets() {
      int left = this.left;
      int top = this.top;
      int right = this.right;
      int bottom = this.bottom;

      Insets insets = Insets.of(left, top, right, bottom);
      return insets;
   }      
   /**
    * Takes the maximum of each side: (10,0,0,5) and (0,20,0,3) give (10,20,0,5).
    */
   public static EdgeInsets union(final EdgeInsets insets1, final EdgeInsets insets2) {
      return of(Math.max(insets1.left, insets2.left), Math.max(insets1.top, insets2.top), Math.max(insets1.right, insets2.right), Math.max(insets1.bottom, insets2.bottom));
   }
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         EdgeInsets insets = (EdgeInsets) o;
         if (this.bottom != insets.bottom) {
           return false;
         } else if (this.left != insets.left) {
           return false;
         } else if (this.right != insets.right) {
           return false;
         } else {
           return this.top == insets.top;
         }
      } else {
         return false;
      }
   } 
   /**
    * Uses the same four fields as equals; (1,2,3,4) hashes to ((1·31+2)·31+3)·31+4 = 31810.
    */
   public int hashCode() {
      return ((31 * this.left + this.top) * 31 + this.right) * 31 + this.bottom;
   }
   public String toString() {
      // Produces text such as Insets{left=1, top=2, right=3, bottom=4}; appendIntChar adds the
      // bottom value and the closing brace.
      return TextUtils2.appendIntChar(
              new StringBuilder("Insets{left=").append(this.left)
                      .append(", top=").append(this.top)
                      .append(", right=").append(this.right)
                      .append(", bottom="),
              this.bottom, '}');
   }
}
