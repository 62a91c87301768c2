/*
 * Holds a char array that grows as text is appended, with length marking how much of the array is
 * in use. Equality and hashing look only at that used part, and toString interns the result.
 */
package unnamed;

public final class GrowableCharBuffer {

    public GrowableCharBuffer()
    {
        this(20);
    }

    public GrowableCharBuffer(GrowableCharBuffer b)
    {
        // Takes its array from CharArrays.grow, with both counts set to the length of b.
        int i = b.length;
        buffer = CharArrays.grow(b.buffer, i, i);
        length = i;
    }

    public GrowableCharBuffer(int i)
    {
        // Starts with length 0 and room for i chars.
        buffer = new char[i];
    }

    public void append(char ac[], int i, int j)
    {
        // Appends j chars of ac, starting at index i, at the current end; first replaces the array
        // through CharArrays.grow if it is too short.
        int k = length;
        int l = k + j;
        char ac1[] = buffer;
        if(ac1.length < l)
        {
            ac1 = CharArrays.grow(ac1, k, l);
            buffer = ac1;
        }
        System.arraycopy(ac, i, ac1, k, j);
        length = l;
    }

    public void reset()
    {
        // Keeps the array and sets only the used count back to zero.
        length = 0;
    }

    public boolean equals(Object obj)
    {
        GrowableCharBuffer growablecharbuffer = (GrowableCharBuffer)obj;
        int i = length;
        if(i != growablecharbuffer.length)
            return false;
        char ac[] = buffer;
        char ac1[] = growablecharbuffer.buffer;
        do
        {
            if(--i < 0)
                break;
            if(ac[i] != ac1[i])
                return false;
        } while(true);
        return true;
    }

    public int hashCode()
    {
        int i = length;
        char ac[] = buffer;
        // Mixes the length with at most the first three chars: for "a" (97) it gives 31 + 97 =
        // 128.
        int j = i * 31;
        if(i > 1)
        {
            int k = j + ac[0];
            j = k * 31 + ac[1];
            if(i <= 2)
                return j;
            j *= 31;
            i = ac[2];
        } else
        {
            if(i <= 0)
                return j;
            i = ac[0];
        }
        return j + i;
    }

    public String toString()
    {
        return (new String(buffer, 0, length)).intern();
    }

    public char buffer[];
    public int length;
}
