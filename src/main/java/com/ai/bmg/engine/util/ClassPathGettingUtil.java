/*
 * Finds the class path directories that hold each of a list of file names, and returns a map from
 * each such directory to the names found there. getClassPathByFileNames splits java.class.path and
 * has recursiveFiles flatten every entry into one shared list of jar paths and absolute file
 * paths. It matches the given names against the ends of those paths, reports names it did not find
 * through checkFileIsInClassPath, then inverts the name-to-directory map into the result. Jar
 * files are listed by their own path and never opened, so names inside a jar are not matched.
 */
package com.ai.bmg.engine.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * 类路径获取帮助类
 */
public class ClassPathGettingUtil
{

    /**
     * 根据文件名称列表，获取文件所在类路径
     * @param fileNames 文件名称列表
     * @return Map<String, List<String>> 类路径与其下对应的文件名列表
     */
    public static Map<String, List<String>> getClassPathByFileNames(List<String> fileNames)
    {
        //文件名与类路径的映射；最终结果Map以类路径作为key，类路径下对应的文件名列表作为value
        Map<String, String> classPath = new HashMap<String, String>();
        // Keys go in with null values during matching and only get their name lists in the loop
        // further down.
        Map<String, List<String>> fileClassPathMap = new HashMap<String, List<String>>();
        //System对象属性下的键值对获取
        Properties systemProperties = System.getProperties();
        //获取程序运行时的所有Class文件存放目录或包含的所有jar文件列表
        String jarClassPath = systemProperties.getProperty("java.class.path");
        String[] jarClassPaths = jarClassPath.split(File.pathSeparator);

        List<String> jarClassPathList = new ArrayList<String>();
        //递归遍历
        for (String filePath : jarClassPaths)
        {
            // Every class path entry appends to the same list, so the matching below sees paths in
            // class path order.
            ClassPathGettingUtil.recursiveFiles(filePath, jarClassPathList);
        }
        //匹配文件名，记录文件所在的类路径
        for (String filePath : jarClassPathList)
        {
            //最后一次搜索到的文件对应的类路径（部分jar包完整路径下含有多个同样文件名）
            for (String fileName : fileNames)
            {
                if (StringUtils.isNotEmpty(filePath) && filePath.endsWith(File.separator + fileName))
                {
                    // When a name appears in several places, each later match overwrites the
                    // earlier one, so the last path in list order wins. The directory is the path
                    // minus the separator and name, e.g. "/app/classes/conf/a.xml" with "a.xml"
                    // gives "/app/classes/conf".
                    classPath.put(fileName, filePath.substring(0, filePath.lastIndexOf(fileName) - 1));
                    // A directory stays a key even if its only match is later overwritten by
                    // another directory, and it then ends up with an empty list.
                    fileClassPathMap.put(filePath.substring(0, filePath.lastIndexOf(fileName) - 1), null);
                }
            }
        }
        // Missing names are only reported on standard error; they simply do not appear in the
        // returned map.
        ClassPathGettingUtil.checkFileIsInClassPath(classPath, fileNames);
        //只含有类路径列表的Map对象
        Iterator<String> fileClassPathIterator = fileClassPathMap.keySet().iterator();
        //通过循环获取到每个类路径下含有的文件名列表
        while (fileClassPathIterator.hasNext())
		{
			// 每个类路径下对应的文件名列表
			List<String> fileNameList = new ArrayList<String>();

			String fileClassPathKey = fileClassPathIterator.next();// Map<String,List<String>>键值对遍历
			//含有类路径和文件名的Map
			Iterator<Map.Entry<String, String>> classPathIterator = classPath.entrySet().iterator();
			//循环获取文件名列表
			while (classPathIterator.hasNext())
			{
				//Map.Entry（Map.entry<String,String> 映射项（键-值对）有两个值 得到key和value两个值后再通过put加入文件名列表
				Map.Entry<String, String> classPathEntry = classPathIterator.next();

				String classPathEntryValue = classPathEntry.getValue();
				// 找到类路径对应的文件名添加到文件名列表
				if (StringUtils.isNotEmpty(classPathEntryValue) && StringUtils.isNotEmpty(fileClassPathKey)
                        && classPathEntryValue.equals(fileClassPathKey))
                {
                    fileNameList.add(classPathEntry.getKey());
                }
            }
            // Replacing the value of an existing key is not a structural change, so this put does
            // not break the key set iterator.
            fileClassPathMap.put(fileClassPathKey, fileNameList);
        }

        System.out.println(fileClassPathMap.toString());
        return fileClassPathMap;
    }

    /**
     * 检查classPath是否含有该文件，没有则打印错误信息
     *
     * @param classPath 类路径Map
     * @param fileNames 文件名称列表
     */
    private static void checkFileIsInClassPath(Map<String, String> classPath, List<String> fileNames)
    {
        for (String fileName : fileNames)
        {
            if (!classPath.containsKey(fileName))
            {
                System.err.println("文件" + fileName + "在classPath下没有被发现！");
            }
        }
    }

    /**
     * A path ending in ".jar" is added as given, without checking that it exists. Any other path
     * is listed as a directory, and each regular file below it is added by absolute path,
     * recursing into subdirectories.
     */
    public static void recursiveFiles(String path, List<String> classPathList)
    {
        if (path.endsWith(".jar"))
        {
            classPathList.add(path);
        }
        else
        {
            File file = new File(path);
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, so such
            // entries add nothing.
            if (files == null)
            {
                return;
            }
            if (files.length == 0)
            {
                //文件夹下没有文件,也不是jar文件名
                System.out.println(path + "该文件夹下没有文件");
            }

            for (File f : files)
            {
                if (f.isDirectory())
                {
                    System.out.print("文件夹: ");
                    System.out.println(f.getAbsolutePath());
                    recursiveFiles(f.getAbsolutePath(), classPathList);
                }
                else if (f.isFile())
                {
                    System.out.print("文件: ");
                    System.out.println(f.getAbsolutePath());
                    classPathList.add(f.getAbsolutePath());
                }
                else
                {
                    System.out.print("未知错误文件");
                }
            }
        }
    }
}
