/*
 * Keeps chapter titles, stored UUIDs and a two-way map between positions and chapter ids taken
 * from an EPubBook. buildIndex walks positions up to the title count, so setTitles must run first.
 * getChapterIdAt and getIndexesByChapterId then read those maps without rebuilding them.
 * Subclasses supply chapter naming, title normalization and opening.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import format.epub.common.chapter.EPubChapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EpubChapterIndex implements BookCatalog
{

    public List<Long> chapterUuids;
    public SparseIntArray chapterIdByIndex;
    public EPubBook chapterSource;
    public final List<String> chapterTitles;
    public SparseArray<List<Integer>> indexesByChapterId;

    public EpubChapterIndex(EPubBook epubbook)
    {
        chapterUuids = new ArrayList<>();
        chapterTitles = new ArrayList<>();
        chapterIdByIndex = new SparseIntArray();
        indexesByChapterId = new SparseArray<>();
        chapterSource = epubbook;
    }

    public void addChapterUuid(long uuid)
    {
        chapterUuids.add(Long.valueOf(uuid));
    }

    // Maps every position to the last known chapter at or before it
    public void buildIndex()
    {
        chapterIdByIndex.clear();
        indexesByChapterId.clear();
        // The title count, not the book's chapter list, bounds the walk, so an empty title list
        // leaves both maps empty.
        int count = getChapterCount();
        EPubChapter lastChapter = null;
        int j = 0;
        while(j < count) 
        {
            EPubChapter current = chapterSource.getChapter(j);
            // Null entries keep the previous chapter. With id 5 at 0, null at 1 and id 7 at 2,
            // positions 0 and 1 map to 5 and position 2 to 7, giving 5 to [0, 1] and 7 to [2].
            // Positions before the first non-null chapter get no entry.
            if(current != null)
                lastChapter = current;
            if(lastChapter != null)
            {
                chapterIdByIndex.put(j, lastChapter.getChapterId());
                List<Integer> list = indexesByChapterId.get(lastChapter.getChapterId());
                if(list == null)
                {
                    list = new ArrayList<>();
                    indexesByChapterId.put(lastChapter.getChapterId(), list);
                }
                list.add(Integer.valueOf(j));
            }
            j++;
        }
    }

    public int getChapterCount()
    {
        return chapterTitles.size();
    }

    @Override
    public long getChapterUuid(int i)
    {
        long uuid;
        try
        {
            // Takes a 1-based position, so i = 1 reads element 0; any failure, including an
            // out-of-range position, yields -1.
            uuid = ((EPubChapter)chapterSource.getChaptersList().get(i - 1)).getChapterUUID();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	uuid = -1L;
        }
        return uuid;
    }

    public int getChapterIdAt(int i)
    {
    	int indx=0;
    	try{
    		// SparseIntArray.get returns 0 for a missing key, so an unmapped position gives 0 here
    		// rather than -1.
    		indx = chapterIdByIndex.get(i);
    	}catch(Exception e)
    	{
    		indx=-1;
    		e.printStackTrace();
    	}
        return indx;    	
    }

    public abstract String getChapterName(int i);

    @Override
    public int[] getIndexesByChapterId(int i)
    {
        List<Integer> list = indexesByChapterId.get(i);
        if(list != null)
        {
            // Copies into a fresh array so callers cannot change the stored list; an unknown id
            // gives an empty array.
            int indexes[] = new int[list.size()];
            for(int j = 0; j < list.size(); j++)
                indexes[j] = list.get(j).intValue();

            return indexes;
        } else
        {
            return new int[0];
        }
    }

    public long getStoredUuid(int i)
    {
        // Unlike getChapterUuid, this index is 0-based and reads the values added through
        // addChapterUuid.
        if(i < chapterUuids.size() && i >= 0)
            return chapterUuids.get(i).longValue();
        else
            return -1L;
    }

    public String getTitle(int i)
    {
        return chapterTitles.get(i);
    }

    public List<String> getTitles()
    {
        // Returns the live list, so a caller's changes affect getChapterCount and later buildIndex
        // runs.
        return chapterTitles;
    }

    public abstract void openChapter(String s);

    public abstract String normalizeTitle(String s);

    public void setTitles(List<String> list)
    {
        // Replacing contents in place keeps the final list object that getTitles may have handed
        // out; the index maps are not rebuilt here.
        chapterTitles.clear();
        chapterTitles.addAll(list);
    }
}
