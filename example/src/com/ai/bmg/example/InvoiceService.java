/*
 * Invoice service whose invoiceTitle method is marked as extension point INVOICE_TITLE.
 */
package com.ai.bmg.example;

import com.ai.bmg.common.extension.annotation.AIExtension;

/**
 * 平台的发票服务，invoiceTitle 为扩展点 INVOICE_TITLE
 */
public interface InvoiceService {

    @AIExtension(code = "INVOICE_TITLE")
    String invoiceTitle(String customer);
}
