/*
 * Gives side-sheet offsets and margins for one of two edges, chosen when the helper is built. Edge
 * 0 adds to the sheet's n and o values and sets the left margin. Any other edge works from its m,
 * l and o values and sets the right margin. Each method is a switch on that one edge value.
 */
package ui.sidesheet;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetEdgeHelper {
   public final int edge;
   public final SideSheetBehavior sheet;
   public static SharedPreferences preferences;

   public SheetEdgeHelper(SideSheetBehavior sheet, int edge) {
      this.edge = edge;
      this.sheet = sheet;
   }

   /**
    * Edge 0 with n=100 and o=8 gives 108; any negative sum, on either edge, clamps to 0.
    */
   public final int getStartOffset() {
      switch(this.edge) {
      case 0:
         SideSheetBehavior leftSheet = this.sheet;
         return Math.max(0, leftSheet.n + leftSheet.o);
      default:
         SideSheetBehavior rightSheet = this.sheet;
         return Math.max(0, rightSheet.m - rightSheet.l - rightSheet.o);
      }
   }

   /**
    * Unlike the start offset, this is not clamped, so for edge 0 it is negative whenever l+o is
    * positive.
    */
   public final int getHiddenOffset() {
      switch(this.edge) {
      case 0:
         SideSheetBehavior leftSheet = this.sheet;
         return -leftSheet.l - leftSheet.o;
      default:
         return this.sheet.m;
      }
   }

   /**
    * Shifts the view's right side out by o for edge 0, and its left side in by o for any other
    * edge.
    */
   public final int getViewEdge(View view) {
      switch(this.edge) {
      case 0:
         return view.getRight() + this.sheet.o;
      default:
         return view.getLeft() - this.sheet.o;
      }
   }

   /**
    * Returns 1 for edge 0 and 0 for any other edge, not -1.
    */
   public final int getDirectionFactor() {
      switch(this.edge) {
      case 0:
         return 1;
      default:
         return 0;
      }
   }

   public final void setMarginEdge(ViewGroup.MarginLayoutParams params, int margin) {
      switch(this.edge) {
      case 0:
         params.leftMargin = margin;
         return;
      default:
         params.rightMargin = margin;
      }
   }
}
