/*
 * Extracts a process id from the text output of a ps command. It finds a line that ends with the
 * package name and reads the second non-empty column of that line.
 */
package com.garrofen.utils;

import android.text.TextUtils;

import com.garrofen.utils.log.Logger;

public class PidParser {
    /**
     *
     * @param result 命令的返回结果
     * @param pkgName 包名
     * @return 0表示失败
     */
    public static int findPidFromPsOutput(String result, String pkgName) {
        int pid = 0;
        if (!TextUtils.isEmpty(result)) {
            String[] lines = result.split("\n");
            for (String line : lines) {
                // endsWith also matches longer names that end in pkgName, and the first line that
                // yields a number is the one returned.
                if(line.endsWith(pkgName)){
                    //用空格逐个split，取第二个非空字段作为pid
                    String ss[] = line.split(" ");
                    int index = 0;
                    for(String sss:ss){
                        if(!TextUtils.isEmpty(sss)){
                            index++;
                        }
                        if(index==2){
                            try {
                                Logger.debug("ClearMemory", "pid str = " + sss);
                                pid = Integer.valueOf(sss);
                                return pid;
                            }catch (Exception e){
                                Logger.printException("ClearMemory", e);
                                // A non-numeric second field stops the scan of that line and moves
                                // on to the next matching line; if no line parses, 0 is returned.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return pid;
    }
}
