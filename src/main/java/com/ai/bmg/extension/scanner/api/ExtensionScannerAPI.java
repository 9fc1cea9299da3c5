/*
 * Finds classes marked @AIExtensionImpl, either in packages through Spring's class path scanner or
 * in named jar files, and flattens each into ExtensionImplBean rows. For each class, scanClass
 * first gathers the @AIExtension methods of its interfaces into ExtensionBean definitions keyed by
 * code. Then, for each business identity code, it adds one row per gathered point and one per
 * before, after or replace value on the class's own methods. For T01InvoiceExtension this yields
 * four INVOICE_TITLE rows: a plain one plus the checkCustomer, titleWithTenant and audit hook
 * rows.
 */
package com.ai.bmg.extension.scanner.api;

import com.ai.bmg.common.extension.annotation.AIExtension;
import com.ai.bmg.extension.scanner.annotation.AIExtensionImpl;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * 扩展点实现注解扫描
 */
public class ExtensionScannerAPI {

    /**
     * 扫描包下带 @AIExtensionImpl 的类
     * @param packageNames 包名，逗号分隔
     */
    public static List<ExtensionImplBean> tenantScanner(String packageNames) throws Exception {
        // Passing false turns off Spring's default component filters, so only the @AIExtensionImpl
        // filter below picks candidates.
        ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
        provider.addIncludeFilter(new AnnotationTypeFilter(AIExtensionImpl.class));
        List<ExtensionImplBean> result = new ArrayList<ExtensionImplBean>();
        // Each name is trimmed, so "a.b, c.d" scans a.b and c.d.
        for (String packageName : packageNames.split(",")) {
            for (BeanDefinition beanDefinition : provider.findCandidateComponents(packageName.trim())) {
                // Class.forName with one argument initializes the class, unlike the jar path,
                // which passes false.
                scanClass(Class.forName(beanDefinition.getBeanClassName()), result);
            }
        }
        return result;
    }

    /**
     * 扫描 path 下各jar文件中带 @AIExtensionImpl 的类
     * @param path 类路径
     * @param fileNames jar文件名
     */
    public static List<ExtensionImplBean> tenantScanner(String path, List<String> fileNames) throws Exception {
        List<ExtensionImplBean> result = new ArrayList<ExtensionImplBean>();
        for (String fileName : fileNames) {
            // Each jar is resolved against path and closed after its entries are read; a missing
            // or unreadable file throws and ends the whole scan.
            try (JarFile jarFile = new JarFile(new File(path, fileName))) {
                for (JarEntry entry : Collections.list(jarFile.entries())) {
                    String entryName = entry.getName();
                    if (entryName.endsWith(ClassUtils.CLASS_FILE_SUFFIX)) {
                        // e.g. entry com/ai/bmg/example/T01InvoiceExtension.class loses its .class
                        // suffix and its slashes become dots, giving
                        // com.ai.bmg.example.T01InvoiceExtension.
                        String className = ClassUtils.convertResourcePathToClassName(entryName.substring(0, entryName.length() - ClassUtils.CLASS_FILE_SUFFIX.length()));
                        // The class loads without initializing through this class's own loader, so
                        // it must already be reachable there; otherwise ClassNotFoundException
                        // stops the scan.
                        Class<?> clazz = Class.forName(className, false, ExtensionScannerAPI.class.getClassLoader());
                        // AIExtensionImpl has no @Inherited, so only classes annotated directly
                        // pass this check.
                        if (clazz.isAnnotationPresent(AIExtensionImpl.class)) {
                            scanClass(clazz, result);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 每个业务身份：先是接口中每个扩展点一条，再是每个前插、后插、替换方法一条
     */
    private static void scanClass(Class<?> clazz, List<ExtensionImplBean> result) {
        // LinkedHashMap keeps discovery order; a later method with the same code replaces the
        // earlier definition but keeps its place.
        Map<String, ExtensionBean> extensions = new LinkedHashMap<String, ExtensionBean>();
        // Includes interfaces implemented by superclasses, and getMethods on an interface also
        // returns the methods it inherits.
        for (Class<?> anInterface : ClassUtils.getAllInterfacesForClassAsSet(clazz)) {
            for (Method method : anInterface.getMethods()) {
                AIExtension aiExtension = method.getAnnotation(AIExtension.class);
                if (aiExtension != null) {
                    extensions.put(aiExtension.code(), toExtensionBean(anInterface, method, aiExtension.code()));
                }
            }
        }
        // An empty busiIdeCode array, the default, produces no rows even though points were
        // gathered.
        for (String busiIdeCode : clazz.getAnnotation(AIExtensionImpl.class).busiIdeCode()) {
            // These plain rows carry no hook method name.
            for (String extensionCode : extensions.keySet()) {
                newImplBean(result, busiIdeCode, extensionCode, clazz, extensions);
            }
            // getDeclaredMethods returns only this class's own methods, in no set order, so
            // inherited hook methods are ignored and hook rows may come out in any order.
            for (Method method : clazz.getDeclaredMethods()) {
                AIExtensionImpl methodImpl = method.getAnnotation(AIExtensionImpl.class);
                if (methodImpl == null) {
                    continue;
                }
                // One method may set several of before, after and replace, giving one row for
                // each.
                if (!methodImpl.before().isEmpty()) {
                    newImplBean(result, busiIdeCode, methodImpl.before(), clazz, extensions).setBeforeMethodName(method.getName());
                }
                if (!methodImpl.after().isEmpty()) {
                    newImplBean(result, busiIdeCode, methodImpl.after(), clazz, extensions).setAfterMethodName(method.getName());
                }
                if (!methodImpl.replace().isEmpty()) {
                    newImplBean(result, busiIdeCode, methodImpl.replace(), clazz, extensions).setReplaceMethodName(method.getName());
                }
            }
        }
    }

    private static ExtensionImplBean newImplBean(List<ExtensionImplBean> result, String busiIdeCode, String extensionCode, Class<?> clazz, Map<String, ExtensionBean> extensions) {
        ExtensionImplBean extensionImplBean = new ExtensionImplBean();
        extensionImplBean.setBusiIdeCode(busiIdeCode);
        extensionImplBean.setExtensionCode(extensionCode);
        extensionImplBean.setClassName(clazz.getName());
        // Null when the code is not among the gathered interface points, e.g. a hook for a code
        // that no implemented interface declares.
        extensionImplBean.setExtension(extensions.get(extensionCode));
        result.add(extensionImplBean);
        // Returned so the caller can set the hook method name on the row just added.
        return extensionImplBean;
    }

    /**
     * 扩展点方法参数转为 "类型 名称,类型 名称"
     */
    private static ExtensionBean toExtensionBean(Class<?> anInterface, Method method, String extensionCode) {
        List<String> params = new ArrayList<String>();
        for (Parameter parameter : method.getParameters()) {
            // Real names appear only when the class was compiled with -parameters; otherwise they
            // read arg0, arg1, so invoiceTitle gives "java.lang.String arg0".
            params.add(parameter.getType().getName() + " " + parameter.getName());
        }
        ExtensionBean extensionBean = new ExtensionBean();
        // This scanner produces class-type points only.
        extensionBean.setType(1);
        extensionBean.setClassPath(anInterface.getName());
        extensionBean.setExtensionCode(extensionCode);
        extensionBean.setMethodName(method.getName());
        // A method with no parameters gives an empty string.
        extensionBean.setParamString(String.join(",", params));
        return extensionBean;
    }
}
