/*
 * Script-based extension implementation holding the script text and its list of before, after,
 * replace and exception methods.
 */
package com.ai.bmg.biz_identifier.model;

import java.util.List;

/**
 * 脚本扩展点实现
 */
public class ScriptExtImpl extends ExtsionImpl {

    // 脚本内容
    private String scriptContent;
    // 前插、后插、替换、异常方法
    private List<ScriptImplMethod> implMethodList;

    public String getScriptContent() {
        return scriptContent;
    }

    public List<ScriptImplMethod> getImplMethodList() {
        return implMethodList;
    }
}
