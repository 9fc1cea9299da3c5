/*
 * Class-based extension implementation naming the implementing class and its before, after,
 * replace and exception methods.
 */
package com.ai.bmg.biz_identifier.model;

import java.util.List;

/**
 * 类扩展点实现
 */
public class ClassExtImpl extends ExtsionImpl {

    // 实现类名
    private String classFullName;
    // 前插、后插、替换、异常方法
    private List<ClassImplMethod> implMethodList;

    public String getClassFullName() {
        return classFullName;
    }

    public List<ClassImplMethod> getImplMethodList() {
        return implMethodList;
    }
}
