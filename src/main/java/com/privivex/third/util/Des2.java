/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding, using a key built from a string's
 * bytes. encode returns Base64 text. decode takes raw ciphertext bytes. decodeValue Base64-decodes
 * its text and then decrypts it. Both directions build the key and IV the same way, so a value
 * decrypts only with the key string used to encrypt it.
 */
package com.privivex.third.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des2 { 

  /** 
   * 本程序采用DES的加解密方法 
   */ 
  public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

  public static String encode(String key, String data) throws Exception { 
      // Uses the platform default charset, so the same text may give different bytes on platforms
      // whose defaults differ.
      return encode(key, data.getBytes());
  }

  /** 
   * 加密 
   *  
   * @param key 
   *            加密密钥 
   * @param data 
   *            明文数据 
   * @return Base64 编码的密文 
   * @throws Exception 
   */ 
  @SuppressLint("NewApi")
public static String encode(String key, byte[] data) throws Exception { 
      try { 
     	  // DESKeySpec uses the first 8 key bytes and ignores the rest. A key shorter than 8 bytes
     	  // makes it throw.
     	  DESKeySpec dks = new DESKeySpec(key.getBytes());
     	  SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
     	  SecretKey securekey = keyFactory.generateSecret(dks);
     	  String ivStr = "";
     	  IvParameterSpec ivp = new IvParameterSpec(ivStr.getBytes());
     	  Cipher cipher = Cipher.getInstance(ALGORITHM_DES);

     	  cipher.init(Cipher.ENCRYPT_MODE, securekey, ivp );

     	  // PKCS5 padding always adds 1 to 8 bytes, so 5 plaintext bytes give 8 ciphertext bytes,
     	  // and 8 give 16.
     	  byte[] encryptData = cipher.doFinal(data);
     	  
     	  // Base64.DEFAULT wraps long output into lines and ends it with a newline.
     	  byte[] encode = Base64.encode(encryptData,Base64.DEFAULT);
     	  return new String(encode);
      } catch (Exception e) { 
          // Any failure, such as a bad key or cipher setup, is rethrown as a plain Exception that
          // keeps the original as its cause.
          throw new Exception(e); 
      } 
  } 


  /** 
   * 解密 
   *  
   * @param key 
   *            加密密钥 
   * @param data 
   *            密文数据 
   * @return 明文 
   * @throws Exception 
   */ 
  public static byte[] decode(String key, byte[] data) throws Exception { 

      try { 
      	  SecureRandom sr = new SecureRandom();
      	  DESKeySpec dks = new DESKeySpec(key.getBytes());
      	  SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      	  SecretKey securekey = keyFactory.generateSecret(dks);
      	  String ivStr = "";
      	  IvParameterSpec ivp = new IvParameterSpec(ivStr.getBytes());
      	  Cipher cipher = Cipher.getInstance(ALGORITHM_DES);

      	  cipher.init(Cipher.DECRYPT_MODE, securekey, ivp);

      	  // Removes the padding here. A wrong key usually shows up at this point as a padding
      	  // error.
      	  return cipher.doFinal(data);
      } catch (Exception e) { 
          throw new Exception(e); 
      } 
  }


  /** 
   * 解密 Base64 编码的密文，失败时返回空字符串 
   */
  @SuppressLint("NewApi")
public static String decodeValue(String key, String value) { 
      byte[] in = null;
      String result = ""; 
      try{
          if(System.getProperty("os.name") != null && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System.getProperty("os.name").equalsIgnoreCase("linux"))) { 
          	   in = Des2.decode(key, Base64.decode(value,Base64.DEFAULT ) ); 
          } else { 

              in = Des2.decode(key, Base64.decode(value,Base64.DEFAULT)); 

          }
          // Uses the platform default charset, which matches how encode(String, String) turns text
          // into bytes.
          result = new String(in);
      } catch (Exception e)
      {
      }

      return result;
  }

}
