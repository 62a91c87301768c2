/*
 * Turns a collection, iterator, enumeration or array into a cursor over a list of maps. Each item
 * is wrapped in an ObjectDataMap, or passed through ObjectDataMap.u when doWrap is true. Every
 * factory returns null, not an empty source, for null or empty input. The cursor starts before the
 * first map: next advances and then returns the map, or null past the end, while hasNext looks one
 * ahead and reset rewinds.
 */
package unnamed;

import com.x5.util.ObjectDataMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapListIterator implements KeyValueSource {
	
	public static KeyValueSource fromCollection(Collection<?> collection) {
		return fromCollectionWrapped(collection, false);
	}
	public static KeyValueSource fromCollectionWrapped(Collection<?> collection, boolean doWrap) {
		if (collection == null || collection.size() < 1) {
			return null;
		}
		return fromIteratorWrapped( collection.iterator(), doWrap );
	}
	
	public static KeyValueSource fromEnumeration(Enumeration<?> enumeration)
	{
		if (enumeration == null || !enumeration.hasMoreElements()) {
			return null;
		}
		
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		while (enumeration.hasMoreElements()) {
			// Enumerations have no doWrap option and always use the ObjectDataMap constructor.
			ObjectDataMap objMap = new ObjectDataMap( enumeration.nextElement() );
			mapList.add(objMap);
		}
		
		return new MapListIterator( mapList );
	}
	

	public static KeyValueSource fromIterator(Iterator<?> iter)
	{
		return fromIteratorWrapped(iter, false);
	}
	public static KeyValueSource fromIteratorWrapped(Iterator<?> iter, boolean doWrap)
	{
		if (iter == null || !iter.hasNext()) {
			return null;
		}
		
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		while (iter.hasNext()) {
			Object item = iter.next();
			Map<String,Object> wrapper = (doWrap) ? ObjectDataMap.u(item) : new ObjectDataMap( item );
			mapList.add(wrapper);
		}
		
		return new MapListIterator( mapList );
	}
	
	public static KeyValueSource fromArray(Object[] items, boolean doWrap)
	{
		if (items == null || items.length < 1) {
			return null;
		}
		
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
        for ( int i = 0; i < items.length; i++ ) {
            Object item = items[i];
            Map<String,Object> wrapper = (doWrap) ? ObjectDataMap.u(item) : new ObjectDataMap( item );
            mapList.add(wrapper);
        }
		
		return new MapListIterator( mapList );
	}
	
	public List<Map<String,Object>> maps;
	public int index = -1;
	
	/**
	 * The list is kept as given; a null list makes next return null and hasNext return false.
	 */
	public MapListIterator(List<Map<String,Object>> maps)
	{
		this.maps = maps;
	}
	
	@Override
	public Map<String, Object> next() {
		// index grows on every call, even past the end. With two maps, three calls return map 0,
		// map 1, then null, and hasNext stays false until reset.
		index++;
		if ( maps != null && index < maps.size() ) {
			return maps.get(index);
		}
		return null;
	}

	@Override
	public boolean hasNext() {
		if (maps != null && maps.size() > index+1) {
			return true;
		}
		return false;
	}

	@Override
	public void reset() {
		index = -1;
	}

	// 以下两个方法的功能先不实现
	
	@Override
	public String[] getNames() {
		return null;
	}

	@Override
	public String[] getTypes() {
		return null;
	}

}
