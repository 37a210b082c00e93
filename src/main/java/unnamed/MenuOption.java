/*
 * Holds one menu entry's label, slot, priority and callback, together with unrelated static
 * helpers that draw a tooltip box, pick an item model by zoom and read an angle table.
 */
package unnamed;

public class MenuOption {
   String label;
   int slot;
   int priority;
   Callback handler;
   public static final int rowHeight = 22;

   /**
    * Draws text in a bordered box whose top-left corner is at 6,6 with 4 pixels of padding, then
    * either draws the overlay or marks overlapping dirty rectangles, depending on simple; nothing
    * is drawn while client.showTooltips is false.
    */
   static final void drawTooltip(String text, boolean simple, int mode) {
      try {
         if(!client.showTooltips) {
            return;
         }
   
         int pad = 4;
         int x = 6 + pad;
         int y = 6 + pad;
         int textWidth = FontManager.font.measureWidth(text, 250);
         // Height allows 13 pixels per wrapped line, so three lines need 39 pixels plus 8 of
         // padding.
         int textHeight = FontManager.font.countLines(text, 250) * 13;
         Rasterizer.fillRect(x - pad, y - pad, textWidth + pad + pad, pad + textHeight + pad, 0);
         Rasterizer.drawRect(x - pad, y - pad, pad + textWidth + pad, pad + (textHeight + pad), 16777215);
         FontManager.font.drawWrapped(text, x, y, textWidth, textHeight, 16777215, -1, 1, 1, 0);
         Graphics2.invalidate(x - pad, y - pad, pad + (textWidth + pad), pad + textHeight + pad, (byte)56);
         if(simple) {
            if(mode <= -989972985) {
               throw new IllegalStateException();
            }

            ConstantTable.overlay.draw(0, 0, 636280235);
         } else {
            int startX = x;
            int startY = y;
            int textW = textWidth;
            int textH = textHeight;
   
            // flag every dirty rectangle that overlaps the tooltip box
            for(int index = 0; -516585421 * client.rectCount > index; ++index) {
               if(mode <= -989972985) {
                  throw new IllegalStateException();
               }

               // The overlap test uses the text area starting at 10,10 without the padding, and
               // rectangles that only touch an edge are not marked.
               if(client.rectX[index] + client.rectWidth[index] > startX && client.rectX[index] < textW + startX && client.rectY[index] + client.rectHeight[index] > startY && client.rectY[index] < startY + textH) {
                  client.rectDirty[index] = true;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.iq(" + ')');
      }
   }

   public static int entityHash(Entity entity) {
      return entity.regionX * 1371372753;
   }

   /**
    * When variants exist and zoom exceeds 1, the last of the first 10 entries whose threshold is
    * nonzero and at most zoom wins; thresholds 2, 5 and 10 with zoom 7 pick the second variant.
    */
   public static ItemLoaderResult loadModel(Context2 comp, int zoom) {
      if(comp.variantIds != null && zoom > 1) {
         int variantId = -1;

         for(int index = 0; index < 10; ++index) {
            if(zoom >= comp.variantThresholds[index] && comp.variantThresholds[index] != 0) {
               variantId = comp.variantIds[index];
            }
         }

         if(variantId != -1) {
            return ObjectDefinitions.get(variantId, 2109243127).getModel(1, -534013742);
         }
      }

      // Without a chosen variant the base model is loaded and null is returned if it is
      // unavailable; the model is resized only when a resize value differs from its fixed default,
      // then post-processed.
      ItemLoaderResult model = ItemLoaderResult.load(Context2.modelArchive, comp.modelId * -1189826823, 0);
      if(model == null) {
         return null;
      } else {
         if(-952706243 * comp.resizeX != 1287639225 || -1455041201 * comp.resizeY != 128 || -306915746 != -483653987 * comp.resizeZ) {
            model.resize(comp.resizeX * -804235803, 119320121 * comp.resizeY, comp.resizeZ * 1067052938);
         }

         comp.postProcessModel(model, null, (byte)6);
         return model;
      }
   }

   MenuOption(String label, int slot, int priority, Callback handler) {
      this.label = label;
      // Slot and priority are stored multiplied by constants, like the other scaled fields, so
      // reads must use the matching factor.
      this.slot = 1512199225 * slot;
      this.priority = -321780209 * priority;
      this.handler = handler;
   }

    static final int borderWidth = 2;
    static final int padding = 6;
    static AudioController audioHandle;

    /**
     * Masks angle to 0..2047 before indexing, so 2050 reads entry 2 and -1 reads entry 2047; check
     * plays no part in the result.
     */
    public static int lookupAngle(final int angle, final int check) {
        try {
            return Tables.angleTable[angle & 2047];
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "la.ab(" + ')');
        }
    }
}
