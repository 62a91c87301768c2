/*
 * Fills an object's fields through generated ISyringe classes, found by appending
 * "$$ARouter$$Autowired" to the class name. It does this for the object's class and then each
 * superclass, stopping at the first superclass whose name starts with "android". Found injectors
 * stay in an LRU cache of 50, and names whose lookup threw go into a list so they are not tried
 * again. init creates both collections and must run before any injection.
 */
package unnamed;

import android.content.Context;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AutowiredInjector
implements AutowiredService
{
  public LruCache<String, ISyringe> cache;
  public List<String> missingClasses;
  
  @Override
  public void autowire(Object target)
  {
    inject(target, null);
  }
  
  public final void inject(Object target, Class<?> type)
  {
    if (type == null) {
      type = target.getClass();
    }
    ISyringe injector = findInjector(type);
    if (injector != null) {
      injector.inject(target);
    }
    // walk up the class hierarchy until the framework classes are reached
    Class<?> superclass = type.getSuperclass();
    if (superclass != null && !superclass.getName().startsWith("android")) {
      inject(target, superclass);
    }
  }
  
  public final ISyringe findInjector(Class<?> type)
  {
    String name = type.getName();
    try
    {
      if (!this.missingClasses.contains(name))
      {
        ISyringe injector = this.cache.get(name);
        if (injector == null) {
          injector = (ISyringe)Class.forName(type.getName() + "$$ARouter$$Autowired").getConstructor().newInstance();
        }
        // Put also runs on a cache hit, which refreshes the entry as the most recently used.
        this.cache.put(name, injector);
        return injector;
      }
    }
    catch (Exception e)
    {
      // remember classes without a generated injector so the lookup is not repeated
      this.missingClasses.add(name);
    }
    return null;
  }
  
  @Override
  public void init(Context context)
  {
    this.cache = new LruCache<>(50);
    this.missingClasses = new ArrayList<>();
  }
}
