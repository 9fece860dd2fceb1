/*
 * Block cipher over byte arrays with a 16-byte key, working on little-endian 32-bit words. encrypt
 * pads the data with zeros to a word boundary plus one extra word holding the plain length, then
 * mixes all words over 6 + 52/N rounds. decrypt undoes the rounds in reverse and uses that last
 * word to cut the output back.
 */
package com.garrofen.utils.log;

public class Xxtea
{
	
	public static byte[] encryptString(String srcString,String key)
	{
		byte[] ret = null;
		// Any null argument or a key not 16 chars long returns null; getBytes uses the platform
		// charset, so a key with multi-byte characters also fails encrypt's 16-byte check and
		// returns null.
		if(srcString != null&&key != null&&key.length()==16){
			byte[]srcbytearray = srcString.getBytes();
			byte[]keybytearray = key.getBytes();
			ret = encrypt(srcbytearray,srcbytearray.length,keybytearray);
		} 
		return ret;
	}

	
	public static byte[] encrypt(byte[]datas,int nDataLength,byte[]key){
		byte[] ret = null;
		if(datas != null&&datas.length>0&&nDataLength>0&&key != null&&key.length==16){ //check param
	        int N, q, i, z, y, mx, e, p, sum;
	        final int DELTA = 0x9e3779b9;
	        
	        // the data need 1st convert to be a int array ,then encrypt
	        int nDataPlusTailLength = ((nDataLength+3) & ~3)+4;
	        byte[] datas_plus_tail = new byte[nDataPlusTailLength];
	        System.arraycopy(datas, 0, datas_plus_tail, 0, nDataLength);
	        for(i=nDataLength;i<nDataPlusTailLength;++i){
	        	datas_plus_tail[i] = 0;
	        }
	        int[] v = toIntArray(datas_plus_tail,0,nDataPlusTailLength);
	        
	        // get key to be a int array
	        int[] k = toIntArray(key,0,key.length);
	        
	        N=nDataPlusTailLength>>>2;
	        
	        // set the last int = len,there will be some tail data for len bytes ;
	        v[N-1] = nDataLength;
	        
	        z=v[N-1];
	        y = v[0];
			// For N = 3 this is 6 + 17 = 23 rounds.
			q = 6 + 52/N;
			sum = 0;
		
			if(N>1) // general algo
			{  
				while (q-->0)
				{
					sum += DELTA;
					e = (sum >>> 2) & 3;
					for (p=0; p<N-1; p++)
					{
						y = v[p+1] ;
						mx = ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
						mx ^= (sum ^ y) + (k[p & 3 ^ e] ^ z);
						z = v[p]+=mx;
					}					
					y = v[0] ;
					mx = ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
					mx ^= (sum ^ y) + (k[N-1 & 3 ^ e] ^ z);
					z = v[N-1]+=mx;
				}	
			}
			else  // single int: mix v[0] with each key word
			{ 
				for(i=0;i<4;++i){
					y = ((((y)&0xffff0000)>>>16|(((y)&0x0000ffff)<<16)) ^ DELTA) + (k[i] ^ DELTA);
				}
				v[0] = y;
			}
			ret = toByteArray(v,v.length*4);
		}
		return ret;
	}
	
    public static byte[] decryptBytes(byte[] datas,int len, byte[] key) 
    {
        return decrypt(datas,len, key);
    }
    
    public static byte[] decrypt(byte[] datas,int nDataLength, byte[] key) {
    	byte[] ret = null;
    	// The ciphertext must be a whole number of words, as encrypt always produces.
    	if(datas != null&&datas.length>0&&nDataLength>0&&key != null&&key.length==16&&(nDataLength&3) == 0){ //check parameters
    		
    		 int q, i, z, y, mx, e, p, sum;
    		 final int DELTA = 0x9e3779b9;
    		 
    		 int v[] = toIntArray(datas,0,nDataLength);
    		 int N2 = nDataLength >>> 2;
    		 
    		 int k[]= toIntArray(key,0,key.length);
    		 
    		 y = v[0];
    		 q = 6 + 52 / N2;
    		 // Starts at the sum the last encrypt round reached and subtracts DELTA each round;
    		 // since DELTA is odd, wrapping int arithmetic reaches 0 only after exactly q rounds.
    		 sum = q*DELTA;
    		 int N1 = N2 - 1;
    		 if(N1>0){
    			 while(sum!=0){
    				 e = (sum >>> 2) & 3;
    				 for(p = N1;p>0;--p){
    					 z = v[p-1] ;
    					 mx = ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
    					 mx ^= (y ^ sum) + (z ^ k[p & 3 ^ e]);
    					 y = v[p]-=mx;
    				 }
    				 z = v[N2-1];
    				 mx = ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
				     mx ^= (y ^ sum) + (z ^ k[p & 3 ^ e]);
				     y = (v[0]-=mx);
				     sum-=DELTA;
    			 }
    		 }
    		 else{
    			 for(i=3;i>=0;--i){
    				 z=(y)-(k[i]^DELTA);
    				 y = (((z&0xffff0000)>>>16)|(z&0x0000ffff)<<16)^0x79b99e37;
    			 }
    			 v[0] = y;
    		 }
    		 // v[N1] is the stored plain length, so the result is trimmed to it; e.g. 12 cipher
    		 // bytes holding length 5 give 5 bytes.
    		 ret = toByteArray(v,v[N1]);
    	}
        return ret;
    }
    
    private static int[] toIntArray(byte[]source,int start,int nLength){
    	int ret[] = null;
    	if(source != null&&start>=0&&nLength>0&&start+nLength<=source.length){
    		ret = new int[((nLength+3) & ~3) >>> 2];
    		for(int i=0,j=0;i<nLength;){
    			// Byte i goes into word i/4 at bit offset 8*(i%4), so bytes 01 02 03 04 become
    			// 0x04030201.
    			ret[i >>> 2] |= (((int)(source[i+start])) & 0xff) << (j << 3); 
    			++i;
    			j = i & 3;
    		}
    	}
    	return ret;
    }
    
    private static byte[] toByteArray(int[]source,int nLength){
    	byte[]ret = null;
    	int sourceLength = source.length << 2; //max conver length ,maybe < ret.size
    	ret = new byte[nLength];
    	// Copies at most nLength bytes; any requested bytes beyond the words are set to zero by
    	// the loop below.
    	if(sourceLength>nLength)sourceLength=nLength;
    	int i=0,j=0;
    	for(;i<sourceLength;){
    		ret[i] = (byte)((source[i >>> 2]>>>((byte)j << 3))+256);
    		++i;
    		j = i & 3; 
    	}
    	for(;i<nLength;++i) // tail is 0
        {
    		ret[i] = 0;
        }
    	return ret;
    }
    
}
