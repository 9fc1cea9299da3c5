/*
 * Extension class for business identity T01_INVOICE. invoiceTitle implements the point directly,
 * and three further methods are marked as the before, replace and after hooks of INVOICE_TITLE,
 * each taking the same customer argument.
 */
package com.ai.bmg.example;

import com.ai.bmg.extension.scanner.annotation.AIExtensionImpl;

/**
 * 租户 T01、能力 INVOICE（业务身份 T01_INVOICE）的扩展实现
 */
@AIExtensionImpl(busiIdeCode = "T01_INVOICE")
public class T01InvoiceExtension implements InvoiceService {

    public String invoiceTitle(String customer) {
        return "T01 专用抬头: " + customer;
    }

    @AIExtensionImpl(before = "INVOICE_TITLE")
    public void checkCustomer(String customer) {
        System.out.println("  前插: 校验客户 " + customer);
    }

    /**
     * The scanner records hooks by method name only.
     */
    @AIExtensionImpl(replace = "INVOICE_TITLE")
    public String titleWithTenant(String customer) {
        System.out.println("  替换: T01 生成抬头");
        return "[T01] " + customer;
    }

    @AIExtensionImpl(after = "INVOICE_TITLE")
    public void audit(String customer) {
        System.out.println("  后插: 记录审计 " + customer);
    }
}
