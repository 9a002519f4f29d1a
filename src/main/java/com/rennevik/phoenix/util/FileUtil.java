/*
 * Reads and writes whole text files in a fixed "enjoygame/download" folder on external storage.
 * getParentPath resolves and creates that folder, and getFileAbsolutePath appends a file name to
 * it. readFile and saveFile both go through that path; saveFile creates the file when missing,
 * then overwrites it. When external storage is not mounted, the folder part is empty, so the bare
 * file name becomes the path, relative to the process working directory.
 */
package com.rennevik.phoenix.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	
	//初始化保存目录的路径  
    public static String getParentPath(Context mContext){  
        // Starts as an empty string, not null, so concatenating a file name onto an
        // unmounted-storage result still gives a non-null path.
        String path="";  
        //判断外部存储是否可用  
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){  
            //获取到外部存储的文件路径  
            path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/enjoygame/download/";  
            //创建目录  
            makeDirIfNotExit(path);
        }  
        return path;  
    }  
      
    //根据文件名获取文件的绝对路径  
    public static String getFileAbsolutePath(Context mContext,String fileName){  
          
        // Null or empty names give null instead of the bare folder path.
        if(fileName==null||"".equals(fileName)){  
            return null;  
        }  
          
        String path=getParentPath(mContext)+fileName;  
          
            return path;  
      
    }  
      
   //创建文件夹  
    public static void makeDirIfNotExit(String dirpath){  
        // Null or empty paths are ignored. mkdirs also creates any missing parent folders.
        if(dirpath==null||"".equals(dirpath))  
            return;  
        File dir=new File(dirpath);  
        if(!dir.exists()){  
            dir.mkdirs();  
        }  
    }  
    //创建文件  
    public static void createFileIfNotExit(String path){  
        // createNewFile needs the parent folder to exist. On the saveFile route, getParentPath has
        // already created it. An IOException is only printed, leaving no file.
        if(path==null||"".equals(path))  
            return;  
        File file=new File(path);  
        if(!file.exists()){  
            try {  
                file.createNewFile();  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
    }  
  
     //判断是否在外存  
    public static boolean isFileInExternalStorage(String path){  
        //得到外部存储的跟目录  
        String externalStoragePath=Environment.getExternalStorageDirectory().getAbsolutePath();  
        //判断当前目录是否包含外部存储的根目录  
        return path.contains(externalStoragePath);  
          
    }  
    
    /* 
     * 判断文件是否存在 
     */  
    public static boolean isFileExist(String name){  
        File file=new File(name);  
        return file.exists();  
    }

    //读取文件内容  
    public static String readFile(Context mContext,String fileName){  
        String path=getFileAbsolutePath(mContext,fileName);  
        if(!isFileExist(path)){  
            return null;  
        }  
        File file=new File(path);  
        FileInputStream fis=null;  
        ByteArrayOutputStream bos=null;  
        try {  
            fis=new FileInputStream(file);  
            bos=new ByteArrayOutputStream();  
            byte[] buffer=new byte[1024];  
            int len;  
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while((len=fis.read(buffer))!=-1){  
                bos.write(buffer, 0, len);  
            }  
            // Bytes are decoded with the platform default charset, the same one saveFile's
            // getBytes uses to encode.
            String json=new String(bos.toByteArray());  
            return json;  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e){
            e.printStackTrace();  
        } finally{  
            if(fis!=null){  
                try {  
                    fis.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
            if(bos!=null){  
                try {  
                    bos.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
        // Reached only after an exception was printed, so a read error returns null just like a
        // missing file.
        return null;  
    }          

    /* 
     * 写文件 
     */  
    public static void saveFile(Context mContext,String fileName,String content){  
  
        try { 
            String path=getFileAbsolutePath(mContext,fileName); 
            LogUtil.loge( "path:  "+path);
            if(!isFileExist(path)){ 
                createFileIfNotExit(path); 
                LogUtil.loge( "saveFile"); 
            } 
            File file=new File(path);  
            // Opening without append mode truncates existing content, so each save replaces the
            // whole file.
            FileOutputStream fos=new FileOutputStream(file);  
            try {
                fos.write(content.getBytes());  
                fos.flush();  
            } finally {
                // close runs in finally, so the stream is released even if write or flush throws.
                // That IOException is then caught below and only printed.
                fos.close();  
            }
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
    }  
}
