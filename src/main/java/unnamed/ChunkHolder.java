/*
 * Holds the state of an interface component and exposes part of it through the RuneLite Widget
 * interface. The constructor splits a packed id into group and index, and getId joins them again.
 * Options and option rows grow on demand: setStringArg and setStringEntry copy the old array into
 * a larger one before writing. Most other accessors return a field as it is.
 */
package unnamed;

import net.runelite.api.widgets.Widget;

/**
 * A component of an open interface. Its id packs the interface id (high 16 bits) and its index.
 */
public class ChunkHolder extends LayoutRequest implements Widget {
   int groupId;
   String[][] names;
   int index;
   int rootIndex;
   int variant;
   int mode;
   int level;
   int minValue;
   int maxValue;
   int definitionId = -1 * 789758275;
   int defaultFlags;
   int flags;
   Object font;
   boolean visible = true;
   int width;
   int height;
   String text;
   String name;
   String[] options;
   String[][] optionTable;
   boolean enabled = true;
   int modelSelector;
   int visibilityFlag;
   int modelAngleX;
   int modelAngleY;
   int modelAngleZ;
   int modelOffsetX;
   int modelOffsetY;
   int modelZoom;
   int displayMode;
   int contentKind;
   int contentId;
   boolean toggled;
   MapUpdateState extension;
   int[] positionX;
   int[] positionY;
   boolean[] hidden;
   Object[] callback;
   Object[] handler;
   ChangeListener[] listeners;
   Placement icon;

   // the sprite placement the component shows on the minimap, if it has one
   static Placement findEntry(ChunkHolder holder, ComponentTypes components, boolean alternate, int guard) {
      return holder.icon;
   }

   ChunkHolder(int id) {
      // The unsigned shift keeps the group non-negative, so id 0x00A80003 gives group 168 and
      // index 3.
      this.groupId = (id >>> 16) * -928662305;
      this.index = (id & 65535) * 814750319;
   }

   ChunkHolder getHandler(byte guard) {
      return this;
   }

   void setStringArg(int index, String value, byte guard) {
      if(this.options == null || this.options.length <= index) {
         // The array grows to exactly index + 1, so writing index 4 into a 2-long array gives 5
         // slots with slots 2 and 3 null.
         String[] options = new String[index + 1];
         if(this.options != null) {
            System.arraycopy(this.options, 0, options, 0, this.options.length);
         }
         this.options = options;
      }
      this.options[index] = value;
   }

   static void setStringEntry(ChunkHolder holder, int index, int entry, String value, int guard) {
      if(holder.optionTable == null) {
         // The table has a fixed 10 rows, so an index of 10 or more throws
         // ArrayIndexOutOfBoundsException.
         holder.optionTable = new String[10][];
      }
      String[] row = holder.optionTable[index];
      if(row == null || row.length <= entry) {
         String[] grown = new String[entry + 1];
         if(row != null) {
            System.arraycopy(row, 0, grown, 0, row.length);
         }
         // row is reassigned as well, so the write below goes into the grown array and not the old
         // one.
         holder.optionTable[index] = row = grown;
      }
      row[entry] = value;
   }

   void applyToggle(Object owner, boolean enabled, int guard) {
      this.toggled = enabled;
   }

   SessionBinding binding;
   WidgetHider widget;
   int[][] scripts;
   int[] scriptValues;
   Object[] onTargetEnter;
   boolean hasCustomName;
   String customName;
   int confirmMode;

   SessionBinding getBinding(byte guard) {
      return this.binding;
   }

   WidgetHider getWidget(byte guard) {
      return this.widget;
   }

   @Override
   public int getId() {
      return this.groupId * 817168159 << 16 | this.index * -64977777;
   }

   @Override
   public int getItemId() {
      return this.modelSelector * -23200605;
   }

   @Override
   public int getRotationX() {
      return this.modelAngleX;
   }

   @Override
   public int getRotationY() {
      return this.modelAngleY;
   }

   @Override
   public int getRotationZ() {
      return this.modelAngleZ;
   }

   @Override
   public int getModelZoom() {
      return this.modelZoom * 888631261;
   }

   static TextEditor editorFor(ChunkHolder holder, int guard) {
      // Returns null when the component has no binding.
      return holder.binding == null ? null : holder.binding.editor;
   }
}
