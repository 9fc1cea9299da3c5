package com.ai.bmg.extension.scanner.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 扩展点实现。
 * 标注在类上：该类为这些业务身份实现其接口中带 @AIExtension 的扩展点；
 * 标注在该类的方法上：该方法为对应扩展点编码的前插、后插或替换方法。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface AIExtensionImpl {

    // 业务身份编码（类上）
    String[] busiIdeCode() default {};

    // 前插的扩展点编码（方法上）
    String before() default "";

    // 后插的扩展点编码（方法上）
    String after() default "";

    // 替换的扩展点编码（方法上）
    String replace() default "";
}
