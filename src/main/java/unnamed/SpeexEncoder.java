/*
 * Wraps a native Speex encoder handle. init creates the handle and a 20000-byte output buffer,
 * encode feeds PCM bytes through the native encoder into that buffer, and release frees the
 * handle. A zero handle marks the uninitialized state, so encode and release fail until init
 * succeeds, and init can run again after release.
 */
package unnamed;

import com.qq.wx.voice.vad.TRSpeexException;
import com.qq.wx.voice.vad.TRSpeexNative;

public class SpeexEncoder
{
    public static int BUFFER_UNIT=2000;

    // native对象实例 Pointer
    public long nativeHandle = 0L;

    public byte[] buffer = null;

    public TRSpeexNative nativeSpeex = new TRSpeexNative();

    /**
     * Init the pcm encoder
     */
    public int init(){
        if (nativeHandle !=0L){
            // -103 means the encoder is already initialized, so no second native handle is made.
            return -103;
        }
        long mderroCode =nativeSpeex.nativeTRSpeexInit();
        if (mderroCode == -1L ){
            return (int)mderroCode;
        }
        nativeHandle = mderroCode;
        buffer =new byte[10* BUFFER_UNIT];
        return  0;

    }

    /**
     * Encode the pcm
     * @return encode speex raw data
     */
    public byte[] encode(byte[] data,int offset,int size)throws TRSpeexException{
        if (nativeHandle ==0L ){
            throw new TRSpeexException(-102);
        }
        if (data==null || data.length ==0){
            throw new TRSpeexException(-104);
        }
        // A negative result is an error code and is thrown. Zero means no output and returns null.
        // Any other length is copied out, because buffer is reused on the next call.
        int encodeLength = nativeSpeex.nativeTRSpeexEncode(nativeHandle,data,offset,size,buffer);
        if  (encodeLength< 0 ) {
            throw new TRSpeexException(encodeLength);
        }
        if (encodeLength == 0){
            return null;
        }else {
            byte[] retData =new byte[encodeLength];
            System.arraycopy(buffer,0,retData,0,encodeLength);
            return retData;
        }
    }

    public int release(){
        if(nativeHandle ==0L){
            return -102;
        }else {
            this.buffer=null;
            int error_code =nativeSpeex.nativeTRSpeexRelease(nativeHandle);
            this.nativeHandle =0L;
            return  error_code;
        }
    }
}
