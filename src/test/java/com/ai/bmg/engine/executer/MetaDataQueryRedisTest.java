/*
 * Drives the engine against a live Redis whose address comes from application.properties. Each
 * test writes its own records before it runs the executer or the intercepted service. Records are
 * flat JSON maps stored under the key shapes the repositories read: Extension|code,
 * BizIdentifyCodeExtension|identity|code and TenantAbility|tenant|ability. Keys are never deleted,
 * so records stay in Redis between tests and between runs. A small DMN decision table picks the
 * implementation class by order id. The last test shows cached metadata being reloaded once its
 * validity time has passed.
 */
package com.ai.bmg.engine.executer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bmg.common.BmgContext;
import com.ai.bmg.engine.TestSupport;
import com.ai.bmg.engine.test.DefaultOrderService;
import com.ai.bmg.engine.test.OrderService;
import com.ai.bmg.metadata.redis.RedisTemplateHelper;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 元数据写入真实的 Redis（application.properties 中的端口）
 */
class MetaDataQueryRedisTest {

    /**
     * FIRST hit policy keyed on orderId: VIP maps to VipOrderExtension, A2 matches a rule whose
     * output is empty, and any other id matches no rule.
     */
    private static final String DMN = """
            <definitions xmlns="https://www.omg.org/spec/DMN/20191111/MODEL/" id="route" name="route" namespace="bmg">
              <decision id="decision" name="route">
                <decisionTable id="table" hitPolicy="FIRST">
                  <input id="input"><inputExpression id="orderId" typeRef="string"><text>orderId</text></inputExpression></input>
                  <output id="implClass" name="implClass" typeRef="string"/>
                  <rule id="vip"><inputEntry id="isVip"><text>"VIP"</text></inputEntry>
                    <outputEntry id="vipClass"><text>"com.ai.bmg.engine.test.VipOrderExtension"</text></outputEntry></rule>
                  <rule id="other"><inputEntry id="any"><text>"A2"</text></inputEntry>
                    <outputEntry id="noClass"><text></text></outputEntry></rule>
                </decisionTable>
              </decision>
            </definitions>""";

    @BeforeAll
    static void configure() throws Exception {
        TestSupport.configure("MetaDataQueryRedisSVImpl", "");
    }

    @BeforeEach
    void reset() {
        TestSupport.identity("T01", "ORDER");
    }

    /**
     * Arguments must come in name and value pairs. For example, put(k, "a", 1, "b", "x") stores
     * {"a":1,"b":"x"} under k, and an odd count fails when the loop reads the missing value.
     */
    private static void put(String key, Object... properties) throws Exception {
        Map<Object, Object> value = new HashMap<Object, Object>();
        for (int i = 0; i < properties.length; i += 2) {
            value.put(properties[i], properties[i + 1]);
        }
        // The map is written as JSON text because the template's value serializer handles strings
        // only.
        RedisTemplateHelper.getRedisTemplate().opsForValue().set(key, new ObjectMapper().writeValueAsString(value));
    }

    /**
     * Every extension point here uses OrderService.createOrder with DefaultOrderService as its
     * default. The tests use type 1 for a class, 2 for an enum code and 3 for document text.
     */
    private static void putExtension(String code, int type) throws Exception {
        put("Extension|" + code, "extensionCode", code, "extensionType", type, "extensionClassName", "com.ai.bmg.engine.test.OrderService",
                "methodName", "createOrder", "paramString", "java.lang.String orderId",
                "deFaultImplClass", "com.ai.bmg.engine.test.DefaultOrderService");
    }

    @Test
    void executeRunsImplementationClass() throws Exception {
        putExtension("ORDER_CREATE", 1);
        // Tenant T01 with ability ORDER forms the identity T01_ORDER used in this key.
        put("BizIdentifyCodeExtension|T01_ORDER|ORDER_CREATE", "extensionImplClassName", "com.ai.bmg.engine.test.T01OrderExtension");
        assertEquals("T01:A1", AIExtensioinExecuter.execute("ORDER_CREATE", "A1"));
    }

    @Test
    void executeRunsClassFromDecisionTableOrDefault() throws Exception {
        putExtension("ORDER_ROUTE", 1);
        put("BizIdentifyCodeExtension|T01_ORDER|ORDER_ROUTE", "decisionContent", DMN);
        // VIP hits the first rule and runs VipOrderExtension. A2 matches the rule with an empty
        // output and still gets the default class.
        assertEquals("vip:VIP", AIExtensioinExecuter.execute("ORDER_ROUTE", "VIP"));
        assertEquals("default:A2", AIExtensioinExecuter.execute("ORDER_ROUTE", "A2"));
        // 没有规则匹配时使用默认实现类
        assertEquals("default:A3", AIExtensioinExecuter.execute("ORDER_ROUTE", "A3"));
    }

    @Test
    void interceptorReplacesByDecisionTableAndKeepsServiceMethodWhenNoRuleMatches() throws Exception {
        putExtension("ORDER_CREATE", 1);
        // Identity T06_ORDER has a decision table and replaceMethodName createOrder. When a rule
        // matches, the interceptor replaces the call with the table's class. For A3 no rule
        // matches, and DefaultOrderService's own result comes back.
        put("BizIdentifyCodeExtension|T06_ORDER|ORDER_CREATE", "decisionContent", DMN, "replaceMethodName", "createOrder");
        TestSupport.identity("T06", "ORDER");
        OrderService service = TestSupport.intercepted(new DefaultOrderService(), OrderService.class);
        assertEquals("vip:VIP", service.createOrder("VIP"));
        assertEquals("default:A3", service.createOrder("A3"));
    }

    @Test
    void executeReturnsEnumCodeAndText() throws Exception {
        putExtension("ORDER_LEVEL", 2);
        put("BizIdentifyCodeExtension|T01_ORDER|ORDER_LEVEL", "extensionEnumCode", "GOLD");
        putExtension("ORDER_NOTE", 3);
        put("BizIdentifyCodeExtension|T01_ORDER|ORDER_NOTE", "extensionDocumentContent", "hello");
        assertEquals("GOLD", AIExtensioinExecuter.execute("ORDER_LEVEL"));
        assertEquals("hello", AIExtensioinExecuter.execute("ORDER_NOTE"));
    }

    @Test
    void executeReturnsNullForUnknownIdentityOrCode() throws Exception {
        // ORDER_UNKNOWN has no Extension record, and T09_ORDER has no implementation record, so
        // both calls return null.
        assertNull(AIExtensioinExecuter.execute("ORDER_UNKNOWN"));
        TestSupport.identity("T09", "ORDER");
        assertNull(AIExtensioinExecuter.execute("ORDER_LEVEL"));
    }

    @Test
    void executeResolvesIdentityFromTenantAndAbilityIds() throws Exception {
        // Maps tenant id 1 and ability id 2 to identity T05_ORDER. The ids are stored as JSON
        // numbers, while the key and BmgContext use their string forms.
        put("TenantAbility|1|2", "tenantId", 1, "abilityId", 2, "bizIdentifyCode", "T05_ORDER");
        putExtension("ORDER_TAG", 3);
        put("BizIdentifyCodeExtension|T05_ORDER|ORDER_TAG", "extensionDocumentContent", "by ids");
        // With both codes null, the engine can reach T05_ORDER only through the TenantAbility
        // record.
        TestSupport.identity(null, null);
        BmgContext.setTenantId("1");
        BmgContext.setBizAbilityId("2");
        assertEquals("by ids", AIExtensioinExecuter.execute("ORDER_TAG"));
    }

    @Test
    void cachedMetadataIsReloadedAfterValidDuration() throws Exception {
        putExtension("ORDER_REMARK", 3);
        put("BizIdentifyCodeExtension|T01_ORDER|ORDER_REMARK", "extensionDocumentContent", "first");
        // The first read loads the record and caches it.
        assertEquals("first", AIExtensioinExecuter.execute("ORDER_REMARK"));
        put("BizIdentifyCodeExtension|T01_ORDER|ORDER_REMARK", "extensionDocumentContent", "second");
        // Within the validity time the cached value first still answers, although Redis now holds
        // second.
        assertEquals("first", AIExtensioinExecuter.execute("ORDER_REMARK"));
        // Waits 2.1 seconds, which the test expects to exceed the validity time, so the next read
        // goes back to Redis.
        Thread.sleep(2100);
        assertEquals("second", AIExtensioinExecuter.execute("ORDER_REMARK"));
        // A repeat read keeps returning second.
        assertEquals("second", AIExtensioinExecuter.execute("ORDER_REMARK"));
    }
}
