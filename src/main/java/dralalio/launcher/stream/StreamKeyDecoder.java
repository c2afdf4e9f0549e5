/*
 * Decodes text by XORing a slice of a short array with one key, or by hex-decoding a string and
 * XORing its bytes with a generated key; the overloaded getCode() returns a constant XORed with a
 * keyed lookup.
 */
package dralalio.launcher.stream;

import com.google.firebase.provider.KeyedIntLookup;

import java.io.ByteArrayOutputStream;

public class StreamKeyDecoder {
  public static int count = 10;
  
  /**
   * Reads paramInt2 entries from offset paramInt1, XORs each with paramInt3 and keeps the low 16
   * bits as a char; entry 0x66 with key 7 gives 'a'. A zero length returns an empty string.
   */
  public static String decodeChars(short[] paramArrayOfShort, int paramInt1, int paramInt2, int paramInt3) {
    char[] arrayOfChar = new char[paramInt2];
    int i = 0;
    while (true) {
      if (i >= paramInt2)
        return new String(arrayOfChar); 
      arrayOfChar[i] = (char)(paramInt3 ^ paramArrayOfShort[paramInt1 + i]);
      i++;
    } 
  }
  
  public static int getCode() {
    // The lookup key is the only thing that differs between this method and the other classes'
    // getCode.
    return 0xffe53a45 ^ KeyedIntLookup.lookup("\u06e7\u06e6\u06e5");
  }
  
  // Hex-decodes the input and XORs the bytes with a random digit key.
  public static String getCode(String paramString) {
    int k = 0;
    String str1 = "";
    String str2 = "";
    for (int i = 0; i < 15; i++) {
      // Produces the digit alphabet "0123456789abcde", whose positions are the nibble values.
      str1 = str1 + Integer.toHexString(i);
      // The key grows by one or two decimal digits per step, since a random digit XORed with i can
      // reach 15.
      str2 = str2 + ((int)(Math.random() * 10.0D) ^ i);
    } 
    // str1 always holds 15 hex digits, so this loop never ends
    while (str1.length() > 0) {}
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(paramString.length() / 2);
    for (int i = 0; i < paramString.length(); i += 2)
      byteArrayOutputStream.write(str1.indexOf(paramString.charAt(i)) << 4 | str1.indexOf(paramString.charAt(i + 1))); 
    byte[] arrayOfByte = byteArrayOutputStream.toByteArray();
    int m = arrayOfByte.length;
    int n = str2.length();
    for (; k < m; k++)
      arrayOfByte[k] = (byte)(arrayOfByte[k] ^ str2.charAt(k % n)); 
    return new String(arrayOfByte);
  }
}
