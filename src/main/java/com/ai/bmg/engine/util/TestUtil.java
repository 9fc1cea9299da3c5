/*
 * Debug-logging helpers for test output. They build a DataContainer with one entry, print a result
 * map or a DataContainer's properties as numbered field lines, dump any object by reflection, and
 * make a random nine-digit ID. printObject walks an object's class chain and hands each class to
 * printObjectData. That method logs the class's declared fields and goes back into printObject for
 * ArrayList values and for fields whose declared type name contains "com.ai.bss"; printListObject
 * feeds list members to printObject. Most printers return at once unless the logger has debug
 * enabled.
 */
package com.ai.bmg.engine.util;

import com.ai.abc.util.ReflectUtils;
import com.ai.abc.util.serializer.BusinessObjectsSerializer;
import com.ai.appframe2.bo.DataContainer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestUtil
{
    /**
     * 日志对象
     */
    private static final Logger log = LoggerFactory.getLogger(TestUtil.class);

    /**
     * 生成DataContainer
     * @param key 键
     * @param value 值
     * @return 数据容器对象
     */
    public static DataContainer generateDataContainer(String key, String value)
    {
        DataContainer dataContainer = new DataContainer();
        dataContainer.getNewProperties().put(key, value);
        return dataContainer;
    }

    /**
     * 打印引擎返回的数据结果集Map
     * @param result 结果集Map
     */
    public static void printResult(Map<String, Object> result)
    {
        //判断日志等级决定是否处理
        if (!log.isDebugEnabled())
        {
            return;
        }
        // A null map or a failing entry ends in the catch, which logs only the exception message
        // and stops printing.
        try
        {
            //循环结果集Map进行数据打印
            int count = 0;
            for (Map.Entry<String, Object> entry : result.entrySet())
            {
                // Each line is the running number right-aligned in 3 columns, "Field:" padded to
                // 8, the key right-aligned in 25, then " = " and the value, with null shown as
                // empty. For example, entry 1 with key "name" and value "x" gives "  1", "
                // Field:", "name" padded to 25 columns, then " = x".
                log.debug(String.format("%3d%8s%25s = %s", ++count, "Field:", entry.getKey(), (entry.getValue() == null ? "" : entry.getValue())));
            }
        }
        catch (Exception e)
        {
            log.error(e.getMessage());
        }
    }

    /**
     * 打印DataContainer
     * @param dataContainer 数据容器对象
     * @param currentObject 当前对象
     * @param clazz 类对象
     * @param interfaceKey 接口键
     * @param method 事件执行方法名称
     */
    public static void printfDataContainer(DataContainer dataContainer, Object currentObject, Class<?> clazz, String interfaceKey, String method)
    {
        //判断日志等级决定是否处理
        if (!log.isDebugEnabled())
        {
            return;
        }
        // These lines sit outside the try, so a null currentObject or clazz, or an exception from
        // serialize, reaches the caller; only the closing line is guarded.
        log.debug(String.format("===================================Begin Class:%s", clazz.getSimpleName()));
        log.debug(String.format("%11s%s", "Object:", currentObject.toString()));
        log.debug(String.format("%11s%s.%s", "Interface:", interfaceKey, method));
        log.debug(String
                .format("%11s%20s DataContainer:%s", "Class name:", clazz.getSimpleName(), BusinessObjectsSerializer.serialize(dataContainer.getProperties())));
        try
        {
            log.debug(String.format("===================================End   Class:%s", clazz.getSimpleName()));
        }
        catch (Exception e)
        {
            log.error("printfDataContainer Exception ", e);
        }
    }

    /**
     * 打印DataContainer的Map属性
     * @param dataContainer 数据容器对象
     */
    public static void printfDataContainerProperties(Object dataContainer)
    {
        int count = 0;
        // The cast fails for anything but a DataContainer. No debug check is made here, so the map
        // is walked even when log.debug discards every line.
        for (Map.Entry<String, Object> entry : ((DataContainer) dataContainer).getProperties().entrySet())
        {
            log.debug(String.format("%3d%8s%25s = %s", ++count, "Field:", entry.getKey(), (entry.getValue() == null ? "" : entry.getValue())));
        }
    }

    /**
     * 打印对象
     * @param object 对象
     */
    public static void printObject(Object object)
    {
        //判断日志等级决定是否处理
        if (!log.isDebugEnabled())
        {
            return;
        }
        if (object != null)
        {
            try
            {
                //如果是list则逐个成员处理
                if (object instanceof ArrayList)
                {
                    // Only ArrayList instances are expanded member by member; other List types
                    // fall through and are dumped by reflection like any other object.
                    printListObject(object);
                    return;
                }
                log.debug(String.format("===================================Begin Object:%s", object.getClass().getSimpleName()));

                log.debug(String.format("%11s%s", "Object:", object.toString()));
                //循环获取当前类对象的所有父类对象
                for (Class<?> currentClazz = object.getClass(); currentClazz != null; currentClazz = currentClazz.getSuperclass())
                {
                    // The walk runs up to java.lang.Object and logs each class name, so the fields
                    // declared in every superclass are printed in their own block.
                    log.debug(String.format("%11s%s", "Class name:", currentClazz.getName()));
                    switch (currentClazz.getName())
                    {
                    //String，Long，SQLdate和SQLTimestamp类型数据不打印属性
                        case "java.lang.String":
                            break;
                        case "java.lang.Long":
                            break;
                        case "java.sql.Date":
                            break;
                        case "java.sql.Timestamp":
                            break;
                        // Every other class, java.lang.Object included, goes to printObjectData,
                        // which prints only the fields declared by that exact class.
                        default:
                            printObjectData(object, currentClazz);
                            break;
                    }
                }
                log.debug(String.format("===================================End   Object:%s", object.getClass().getSimpleName()));
            }
            catch (Exception e)
            {
                log.error(e.getMessage());
            }
        }
    }

    /**
     * 打印对象属性
     * @param object 对象
     * @param clazz 类对象
     */
    private static void printObjectData(Object object, Class clazz)
    {
        Object fieldValue = null;
        try
        {
            int count = 0;
            //获取类的所有声明的属性
            for (Field field : clazz.getDeclaredFields())
            {
                // The per-field try lets one unreadable field be logged and skipped while the
                // remaining fields are still printed; the outer try covers getDeclaredFields
                // itself.
                try
                {
                    //对serialVersionUID属性进行忽略处理
                    if ("serialVersionUID".equals(field.getName()))
                    {
                        // serialVersionUID is skipped before the counter is incremented, so the
                        // printed field numbers stay consecutive.
                        continue;
                    }
                    fieldValue = ReflectUtils.getFieldValue(object, clazz, field.getName());
                    log.debug(String.format("%3d%8s%25s = %s", ++count, "Field:", field.getName(), (fieldValue == null ? "" : fieldValue)));
                    //处理List类型属性
                    if (fieldValue != null)
                    {
                        if (fieldValue instanceof ArrayList)
                        {
                            printListObject(fieldValue);
                        }
                        //如果属性是com.ai.bss工程下的类型则通过递归处理
                        if (field.getType().getName().contains("com.ai.bss"))
                        {
                            // The check uses the field's declared type, not the runtime class of
                            // the value. The nested dump is bracketed with the owning object's
                            // simple class name.
                            log.debug(String.format("-----------------------------------Begin Member Belongs to:%s", object.getClass().getSimpleName()));
                            printObject(fieldValue);
                            log.debug(String.format("-----------------------------------End   Member Belongs to:%s", object.getClass().getSimpleName()));
                        }
                    }
                }
                catch (Exception e)
                {
                    log.error(e.getMessage());
                }
            }
        }
        catch (Exception e)
        {
            log.error(e.getMessage());
        }
    }

    /**
     * 打印对象List属性
     * @param listObject list对象
     */
    private static void printListObject(Object listObject)
    {
        List list = (List) listObject;
        for (Object member : list)
        {
            printObject(member);
        }
    }

    /**
     * 生成9位随机ID
     * @return 9位随机数
     */
    public static synchronized Long generateID()
    {
        // Math.random() is in [0, 1), so the product truncates to 0..899999999 and n falls in
        // 100000000..999999999, always nine digits and within int range; for example, 0.5 gives
        // 550000000. Values are random, so separate calls can repeat.
        int n = (100000000 + (int) (900000000 * Math.random()));
        return (long) n;
    }
}
