/*
 * Generates elliptic-curve key pairs over a fixed prime-field curve built from hex constants in
 * static initializers. generateKeyPairEncoded draws a random 256-bit value, reduces it modulo the
 * group order and sets bit 255. It writes that key into privKOut as 32 big-endian bytes. It then
 * multiplies the base point by the key and copies the point's encoding into publicBytesOut.
 * Callers supply both buffers; the method returns 1 on success and 0 if any exception occurs.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

public class EcKeyPairGenerator {
   public static String primeHex = "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF";
   public static String curveAHex = "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC";
   public static String curveBHex = "28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93";
   private static final boolean $assertionsDisabled = true;
   public static BigInteger prime = new BigInteger(primeHex, 16);
   public static BigInteger curveA = new BigInteger(curveAHex, 16);
   public static BigInteger curveB = new BigInteger(curveBHex, 16);
   static {
      curveA.toByteArray();
      curveB.toByteArray();
   }

   public static ECCurve.Fp curve = new ECCurve.Fp(prime, curveA, curveB);
   public static String basePointHex = "0432C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0";
   public static String orderHex = "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123";
   public static String baseXHex = "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7";
   public static String baseYHex = "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0";
   public static BigInteger baseX = new BigInteger(baseXHex, 16);
   public static BigInteger baseY = new BigInteger(baseYHex, 16);
   static {
      baseX.toByteArray();
      baseY.toByteArray();
   }
   /**
    * Static initializers run in textual order, so curve must already be built when the base point
    * is decoded on it.
    */
   public static ECPoint basePoint = curve.decodePoint(Hex.decode(basePointHex));
   public static BigInteger order = new BigInteger(orderHex, 16);

   static {
      new ECDomainParameters(curve, basePoint, order);
   }

   /**
    * Uncompressed variant, so publicBytesOut needs room for 65 bytes.
    */
   public int generateKeyPair(byte[] privKOut, byte[] publicBytesOut) {
      return this.generateKeyPairEncoded(privKOut, publicBytesOut, false);
   }

   /**
    * privKOut must hold at least 32 bytes, and publicBytesOut 33 bytes when compressed or 65 when
    * uncompressed; an undersized buffer throws inside the try and yields 0, possibly after partial
    * writes.
    */
   public int generateKeyPairEncoded(byte[] privKOut, byte[] publicBytesOut, boolean isCompressed) {
      try {
         SecureRandom random = new SecureRandom();
         BigInteger randomValue = new BigInteger(256, random);
         BigInteger privateKey = randomValue.mod(order);
         // With bit 255 set, the key is at least 2^255, so toByteArray returns 33 bytes: a zero
         // sign byte followed by 32 magnitude bytes.
         privateKey = privateKey.setBit(255);
         byte[] privateKeyBytes = privateKey.toByteArray();
         if (!$assertionsDisabled && privateKeyBytes.length > 33) {
            throw new AssertionError();
         }

         int index;
         if (privateKeyBytes.length == 33) {
            // skip the leading sign byte
            if (!$assertionsDisabled && (privateKeyBytes[0] != 0 || privateKeyBytes[1] >= 0)) {
               throw new AssertionError();
            }

            for(index = 0; index < 32; ++index) {
               privKOut[index] = privateKeyBytes[index + 1];
            }
         } else {
            // left-pad with zeros to 32 bytes
            for(index = 0; index < 32 - privateKeyBytes.length; ++index) {
               privKOut[index] = 0;
            }

            System.arraycopy(privateKeyBytes, 0, privKOut, 32 - privateKeyBytes.length, privateKeyBytes.length);
         }

         ECPoint publicPoint = basePoint.multiply(privateKey);
         // Converts the product to affine coordinates before it is encoded.
         publicPoint = publicPoint.normalize();
         // The uncompressed form is 0x04 followed by x and y; the compressed form is 0x02 or 0x03
         // (giving y's parity) followed by x.
         byte[] encoded = publicPoint.getEncoded(isCompressed);
         if (isCompressed) {
            if (!$assertionsDisabled && encoded[0] != 2 && encoded[0] != 3) {
               throw new AssertionError();
            }

            if (!$assertionsDisabled && encoded.length != 33) {
               throw new AssertionError();
            }
         } else {
            if (!$assertionsDisabled && encoded[0] != 4) {
               throw new AssertionError();
            }

            if (!$assertionsDisabled && encoded.length != 65) {
               throw new AssertionError();
            }
         }

         System.arraycopy(encoded, 0, publicBytesOut, 0, encoded.length);

         return 1;
      } catch (Exception e) {
         return 0;
      }
   }
}
