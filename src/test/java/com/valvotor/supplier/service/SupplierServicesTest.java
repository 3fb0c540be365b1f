/*
 * Integration tests of the supplier services. Each test first creates suppliers by posting to
 * insertSupplier, then calls the services directly and checks their results. The first test covers
 * the lists and detail lookups offered to other modules, with separation by site. The other tests
 * cover insert, update, paging, lookup and delete for cooperation records, base info, banks,
 * contacts and attachment mappings.
 */
package com.valvotor.supplier.service;

import com.valvotor.itc.dto.Page;
import com.valvotor.supplier.SupplierTestBase;
import com.valvotor.supplier.bean.SupAttachmentMapping;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.bean.SupConcur;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.scheduler.util.SupScheduleUserInfoImpl;
import com.valvotor.supplier.vo.SupBankVo;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupConcurDtlVo;
import com.valvotor.supplier.vo.SupPersonVo;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SupplierServicesTest extends SupplierTestBase {
    /**
     * One contact, flagged as the default.
     */
    private static final String PERSONS = "[{\"spiName\":\"张三\",\"spiCellphone\":\"138\",\"spiDefault\":\"Y\"}]";
    /**
     * One bank with no default flag given.
     */
    private static final String BANKS = "[{\"sbName\":\"工行\",\"sbAccount\":\"111\"}]";

    @Autowired
    SupplierForModelService supplierForModelService;
    @Autowired
    SupConcurService supConcurService;
    @Autowired
    SupBaseInfoService supBaseInfoService;
    @Autowired
    SupBankService supBankService;
    @Autowired
    SupPersonService supPersonService;
    @Autowired
    SupAttachmentMappingService supAttachmentMappingService;

    /**
     * Posts the supplier with the shared contact and bank and no attachment, then returns the data
     * field of the answer, which the tests use as the new supplier's id.
     */
    private String insertSupplier(String name, String code, String isSup, String isCl) throws Exception {
        return insert("{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"isSup\":\"" + isSup + "\",\"isCl\":\""
                + isCl + "\"}", PERSONS, BANKS, null).get("data").asText();
    }

    /**
     * Only the site is set on this user; the other fields stay at their defaults.
     */
    private static SupScheduleUserInfoImpl user(String site) {
        SupScheduleUserInfoImpl user = new SupScheduleUserInfoImpl();
        user.setSiteId(site);
        return user;
    }

    @Test
    public void otherModulesListSuppliersAndCustomersAndGetDetailByCode() throws Exception {
        String id = insertSupplier("甲公司", "C1", "Y", "N");
        insertSupplier("乙公司", "C2", "Y", "Y");
        insertSupplier("丙客户", "C3", "N", "Y");
        // Same name and code as C1 but on site SBS, inserted directly to check that queries for
        // SFC leave it out.
        jdbc.update("insert into SUP_BASE_INFO (ID, NAME, CODE, IS_SUP, SITEID) values ('other', '甲公司', 'C1', 'Y', 'SBS')");

        // With no filter, SFC lists C1 and C2; C3 is a customer only, and the SBS row is excluded.
        assertEquals(2, supplierForModelService.querySupplierList(user("SFC"), null).size());
        SupBaseInfo filter = new SupBaseInfo();
        filter.setName("甲");
        // The filter 甲 is shorter than the full name and still matches C1 only, so names are
        // matched in part.
        List<? extends SupBaseInfo> suppliers = supplierForModelService.querySupplierList(user("SFC"), filter);
        assertEquals(1, suppliers.size());
        assertEquals(id, suppliers.get(0).getId());
        // The customers are C2 and C3, because both have isCl set to Y.
        assertEquals(2, supplierForModelService.queryCustomerList(user("SFC"), null).size());
        for (int i = 0; i < 9; i++) {
            // Nine more SFC suppliers without a code, inserted straight into the table.
            jdbc.update("insert into SUP_BASE_INFO (ID, NAME, IS_SUP, SITEID) values (?, ?, 'Y', 'SFC')", "s" + i, "供应商" + i);
        }
        // Three posted plus nine inserted gives 12, so this list includes the customer-only C3 and
        // leaves out the SBS row.
        assertEquals(12, supplierForModelService.queryAllSupplierList(user("SFC"), new SupBaseInfo()).size());

        // A lookup by code and site returns the posted contact and bank with the base record.
        SupBaseInfoDtlVo detail = supplierForModelService.queryBaseInfoDtlVoByCode("C1", "SFC");
        assertEquals(id, detail.getId());
        assertEquals("张三", detail.getSupPersons().get(0).getSpiName());
        assertEquals("工行", detail.getSupBanks().get(0).getSbName());
        // The same code on the other site returns that site's own row, and an unknown code returns
        // null.
        assertEquals("other", supplierForModelService.queryBaseInfoDtlVoByCode("C1", "SBS").getId());
        assertNull(supplierForModelService.queryBaseInfoDtlVoByCode("C9", "SFC"));
    }

    @Test
    public void concurRecordsAreInsertedReadAndUpdated() throws Exception {
        String supplierId = insertSupplier("甲公司", "C1", "Y", "N");
        SupConcur concur = new SupConcur();
        concur.setSbiid(supplierId);
        concur.setConcurType("1");
        // insertConcur returns the new key, and that key is used for every lookup below.
        String scId = supConcurService.insertConcur(concur);
        assertNotNull(scId);

        SupConcurDtlVo stored = supConcurService.queryConcurById(scId);
        assertEquals("1", stored.getConcurType());
        // The create date is filled on insert, and the modify date is filled on update.
        assertNotNull(stored.getCreatedate());
        assertEquals(1, supConcurService.queryConcurListBySupplierId(supplierId).size());
        stored.setConcurType("2");
        supConcurService.updateConcur(stored);
        assertEquals("2", supConcurService.queryConcurById(scId).getConcurType());
        assertNotNull(supConcurService.queryConcurById(scId).getModifydate());

        // An unknown id returns null, while an unknown supplier returns an empty list rather than
        // null.
        assertNull(supConcurService.queryConcurById("unknown"));
        assertTrue(supConcurService.queryConcurListBySupplierId("unknown").isEmpty());
    }

    @Test
    public void baseInfoServiceGetsUpdatesPagesAndDeletes() throws Exception {
        String id = insertSupplier("甲公司", "C1", "Y", "N");
        insertSupplier("乙公司", "C2", "Y", "N");
        insertSupplier("丙公司", "C3", "Y", "N");
        // Only the id and address are set, yet the name is still there afterwards, so fields left
        // null here do not overwrite stored values.
        SupBaseInfo change = new SupBaseInfo();
        change.setId(id);
        change.setAddress("北京");
        supBaseInfoService.updateBaseInfo(change);
        assertEquals("北京", supBaseInfoService.queryBaseInfoById(id).getAddress());
        assertEquals("甲公司", supBaseInfoService.queryBaseInfoById(id).getName());

        // With three SFC rows and both arguments set to 2, the page holds one row, and the page
        // object gets a total of three.
        Page<SupBaseInfo> page = new Page<>(2, 2);
        assertEquals(1, supBaseInfoService.queryList(page, "SFC").size());
        assertEquals(3, page.getTotalRecord());

        // The first delete returns true and the second returns false, since the row is already
        // gone; after that the lookup returns null.
        assertTrue(supBaseInfoService.deleteBaseInfo(id));
        assertFalse(supBaseInfoService.deleteBaseInfo(id));
        assertNull(supBaseInfoService.queryBaseInfoById(id));
    }

    @Test
    public void bankServiceGetsUpdatesPagesAndDeletes() throws Exception {
        String supplierId = insertSupplier("甲公司", "C1", "Y", "N");
        insertSupplier("乙公司", "C2", "Y", "N");
        // The single bank created by the post for this supplier.
        SupBankVo bank = supBankService.queryBankListBySbiid(supplierId).get(0);
        bank.setSbAccount("999");
        supBankService.updateBank(bank);
        assertEquals("999", supBankService.queryBankById(bank.getSbid()).getSbAccount());

        // The total is two because the bank list is not limited to one supplier; both posted
        // suppliers have a bank.
        Page<SupBank> page = new Page<>(1, 1);
        assertEquals(1, supBankService.queryList(page).size());
        assertEquals(2, page.getTotalRecord());

        // Repeated delete of the same id returns false, and the lookup then returns null.
        assertTrue(supBankService.deleteBank(bank.getSbid()));
        assertFalse(supBankService.deleteBank(bank.getSbid()));
        assertNull(supBankService.queryBankById(bank.getSbid()));
    }

    @Test
    public void personServiceGetsUpdatesPagesAndDeletes() throws Exception {
        String supplierId = insertSupplier("甲公司", "C1", "Y", "N");
        insertSupplier("乙公司", "C2", "Y", "N");
        // The single contact created by the post, whose fax starts out empty.
        SupPersonVo person = supPersonService.queryPersonListBySbiid(supplierId).get(0);
        person.setSpiFax("010");
        supPersonService.updatePerson(person);
        assertEquals("010", supPersonService.queryPersonById(person.getSpiid()).getSpiFax());

        // One contact for each posted supplier gives a total of two, while the page of size one
        // returns one row.
        Page<SupPerson> page = new Page<>(1, 1);
        assertEquals(1, supPersonService.queryList(page).size());
        assertEquals(2, page.getTotalRecord());

        // Repeated delete of the same id returns false, and the lookup then returns null.
        assertTrue(supPersonService.deletePerson(person.getSpiid()));
        assertFalse(supPersonService.deletePerson(person.getSpiid()));
        assertNull(supPersonService.queryPersonById(person.getSpiid()));
    }

    @Test
    public void attachmentMappingServiceGetsUpdatesPagesAndDeletes() throws Exception {
        String supplierId = insertSupplier("甲公司", "C1", "Y", "N");
        // Two mappings for one supplier, inserted directly, with compId holding the supplier id.
        for (String attachId : new String[] {"a1", "a2"}) {
            SupAttachmentMapping mapping = new SupAttachmentMapping();
            mapping.setAttachId(attachId);
            mapping.setCompId(supplierId);
            assertTrue(supAttachmentMappingService.insertAttachmentMapping(mapping));
        }
        // The update is keyed by attachment id and sets only the business type; an unknown
        // attachment id gives false.
        SupAttachmentMapping change = new SupAttachmentMapping();
        change.setAttachId("a1");
        change.setBuisType("sup");
        assertTrue(supAttachmentMappingService.updateAttachmentMapping(change));
        assertEquals("sup", supAttachmentMappingService.queryAttachmentMappingByAtthId("a1").getBuisType());
        change.setAttachId("unknown");
        assertFalse(supAttachmentMappingService.updateAttachmentMapping(change));
        assertNull(supAttachmentMappingService.queryAttachmentMappingByAtthId("unknown"));

        Page<SupAttachmentMapping> page = new Page<>(1, 1);
        // The page of size one returns one row, while the total counts both mappings.
        assertEquals(1, supAttachmentMappingService.queryList(page).size());
        assertEquals(2, page.getTotalRecord());
        assertEquals(2, supAttachmentMappingService.queryListByCompId(supplierId).size());

        // A delete by supplier id removes both mappings at once.
        assertTrue(supAttachmentMappingService.deleteAttachmentMappingByCompId(supplierId));
        assertTrue(supAttachmentMappingService.queryListByCompId(supplierId).isEmpty());
    }
}
