package unnamed;

import android.content.Context;
import android.util.SparseArray;

/**
 * Builds each component type at most once per factory and reuses it afterwards. The listener fires
 * only on creation.
 */
public class ComponentFactory {
   public Context context;
   public SparseArray<ViewComponent> componentCache = new SparseArray<>();
   public OnComponentCreatedListener listener;

   public ComponentFactory(Context context, OnComponentCreatedListener listener) {
      this.context = context;
      this.listener = listener;
   }

   /**
    * Types 6 and 7 both build ComponentKindSix but are cached under separate keys, so they get
    * separate instances. An unknown type returns null and caches nothing. The cast is unchecked,
    * so asking for the wrong T fails at the caller's assignment.
    */
   public <T extends ViewComponent> T getComponent(int type) {
      ViewComponent component = this.componentCache.get(type);
      if (component != null) {
         return (T) component;
      } else {
         switch(type) {
         case 1:
            component = new ComponentKindOne(this.context);
            break;
         case 2:
            component = new ComponentKindTwo(this.context);
            break;
         case 3:
            component = new ComponentKindThree(this.context);
            break;
         case 4:
            component = new ComponentKindFour(this.context);
            break;
         case 5:
            component = new ComponentKindFive(this.context);
            break;
         case 6:
         case 7:
            component = new ComponentKindSix(this.context);
            break;
         case 8:
            component = new ComponentKindEight(this.context);
            break;
         case 9:
            component = new ComponentKindNine(this.context);
            break;
         case 10:
            component = new ComponentKindTen(this.context);
            break;
         case 11:
            component = new ComponentKindEleven(this.context);
            break;
         case 12:
            component = new ComponentKindTwelve(this.context);
         }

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
