/*
 * Builds view components on demand from an integer type code and keeps one instance per code in a
 * SparseArray, so asking again for the same code returns the same object. Each newly built
 * component is cached and, if a listener was given, passed to onComponentCreated once. A cache hit
 * never calls the listener.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

public class ComponentFactory {
   public Context context;
   /**
    * Keys are type codes. Nothing in this class removes entries, so each component lives as long
    * as the factory.
    */
   public SparseArray<ViewComponent> componentCache = new SparseArray<>();
   public OnComponentCreatedListener listener;

   public ComponentFactory(Context context, OnComponentCreatedListener listener) {
      this.context = context;
      this.listener = listener;
   }

   /**
    * Types 6 and 7 both build a PriceButtonComponent but are cached under separate keys, so they get
    * separate instances. An unknown type returns null and caches nothing. The cast is unchecked,
    * so asking for the wrong T fails at the caller's assignment.
    */
   public <T extends ViewComponent> T getComponent(int type) {
      ViewComponent component = this.componentCache.get(type);
      if (component != null) {
         // A cache hit returns at once and does not call the listener.
         return (T) component;
      } else {
         switch(type) {
         case 1:
            component = new TitleComponent(this.context);
            break;
         case 2:
            component = new EllipsizeTextPainter(this.context);
            break;
         case 3:
            component = new VoucherComponent(this.context);
            break;
         case 4:
            component = new VoucherTag(this.context);
            break;
         case 5:
            component = new AutoBuyNextButton(this.context);
            break;
         case 6:
         case 7:
            component = new PriceButtonComponent(this.context);
            break;
         case 8:
            component = new AdvertTextBlock(this.context);
            break;
         case 9:
            component = new DiscountComponent(this.context);
            break;
         case 10:
            component = new BottomComponent(this.context);
            break;
         case 11:
            component = new TextElement2(this.context);
            break;
         case 12:
            component = new VoucherTipComponent(this.context);
         }

         // Only a known type reaches the cache and the listener; an unknown code leaves component
         // null.
         if (component != null) {
            this.componentCache.put(type, component);
            if (this.listener != null) {
               this.listener.onComponentCreated(component);
            }
         }

         return (T) component;
      }
   }

   public interface OnComponentCreatedListener {
      void onComponentCreated(ViewComponent component);
   }
}
