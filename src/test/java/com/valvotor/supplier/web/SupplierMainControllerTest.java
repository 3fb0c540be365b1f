/*
 * Exercises the supplier controller's pages and JSON endpoints through MockMvc, then checks the
 * answers and also the database tables directly through jdbc. Tests create suppliers with the
 * inherited insert helper or the local insertNamed and upload helpers, and read the new supplier's
 * id from the answer's data field. Assertions expect every written row to be stamped with user
 * admin and site SFC. Tests that count whole tables assume each test starts with empty tables.
 */
package com.valvotor.supplier.web;

import com.fasterxml.jackson.databind.JsonNode;
import com.valvotor.supplier.SupplierTestBase;

import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.servlet.ModelAndView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

public class SupplierMainControllerTest extends SupplierTestBase {

    /**
     * Two contacts, and only the first is marked spiDefault Y; the list test expects the list row
     * to show this contact's name and cellphone (张三, 138).
     */
    private static final String PERSONS = "[{\"spiName\":\"张三\",\"spiCellphone\":\"138\",\"spiDefault\":\"Y\"},"
            + "{\"spiName\":\"李四\",\"spiCellphone\":\"139\"}]";
    /**
     * Two bank accounts, so the insert and query tests expect 2 bank rows per supplier.
     */
    private static final String BANKS = "[{\"sbName\":\"工行\",\"sbAccount\":\"111\"},{\"sbName\":\"建行\",\"sbAccount\":\"222\"}]";

    /** Uploads a file with the valKey and sessionid the supplier page gets; returns its id. */
    private String upload(String fileName) throws Exception {
        ModelAndView page = mvc.perform(get("/supplier/main/insertSupplierJsp")).andReturn().getModelAndView();
        // The content is four Chinese characters of 3 UTF-8 bytes each, so every upload is 12
        // bytes, which the query test asserts as the attachment size.
        MockMultipartFile file = new MockMultipartFile("file", fileName, "text/plain", "合同内容".getBytes("UTF-8"));
        return call(multipart("/attachment/upload").file(file)
                .param("valKey", (String) page.getModel().get("valKey"))
                .param("sessionid", (String) page.getModel().get("sessionid"))).get("id").asText();
    }

    /**
     * Inserts a supplier flagged isSup Y with the two PERSONS contacts, no banks and no
     * attachment, and returns its new id; name and code are spliced into the JSON as they are, so
     * they must not contain quotes or backslashes.
     */
    private String insertNamed(String name, String code) throws Exception {
        return insert("{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"isSup\":\"Y\"}", PERSONS, "[]", null)
                .get("data").asText();
    }

    @Test
    public void supplierPagesGetUploadKeyAndCodeLists() throws Exception {
        // The update page must echo the requested id and carry the upload key, the session id and
        // the code lists the page needs.
        ModelAndView page = mvc.perform(get("/supplier/main/updateSupplierJsp").param("id", "s1")).andReturn()
                .getModelAndView();
        assertEquals("/main/supplier.jsp", page.getViewName());
        assertEquals("s1", page.getModel().get("id"));
        assertEquals(32, ((String) page.getModel().get("valKey")).length());
        assertNotNull(page.getModel().get("sessionid"));
        // SUPPLIER_TYPE arrives in the model as a map from code to label, so code "1" must read
        // 生产商.
        assertEquals("生产商", ((Map<?, ?>) page.getModel().get("SUPPLIER_TYPE")).get("1"));
        ModelAndView list = mvc.perform(get("/supplier/main/supplierListJsp")).andReturn().getModelAndView();
        assertEquals("/main/supplierList.jsp", list.getViewName());
        assertTrue(list.getModel().containsKey("SUPPLIER_CONCUR_TYPE"));
    }

    @Test
    public void insertStampsTheRowsAndLinksThemToTheNewId() throws Exception {
        String attachId = upload("a.txt");
        // dataSrc ESB and blklstSup Y are sent on purpose; the asserts below expect LOC and N, so
        // the insert overrides these client values.
        JsonNode answer = insert("{\"name\":\"甲公司\",\"code\":\"C1\",\"dataSrc\":\"ESB\",\"blklstSup\":\"Y\"}",
                PERSONS, BANKS, attachId);
        assertEquals("success", answer.get("flag").asText());
        String id = answer.get("data").asText();
        Map<String, Object> row = jdbc.queryForMap("select * from SUP_BASE_INFO where ID = ?", id);
        // Creator, site and creation date are filled by the server, not by the posted JSON.
        assertEquals("admin", row.get("CREATEUSER"));
        assertEquals("SFC", row.get("SITEID"));
        assertNotNull(row.get("CREATEDATE"));
        assertEquals("LOC", row.get("DATA_SRC"));
        assertEquals("N", row.get("BLKLST_CL"));
        assertEquals("N", row.get("BLKLST_SUP"));
        // Each child table is checked on a different stamp (site for contacts, creator for banks)
        // to cover both kinds of stamping on the new id.
        assertEquals(2, count("select count(*) from SUP_PERSON where SBIID = ? and SITEID = 'SFC'", id));
        assertEquals(2, count("select count(*) from SUP_BANK where SBIID = ? and CREATEUSER = 'admin'", id));
        assertEquals(1, count("select count(*) from SUP_ATTACHMENT_MAPPING where COMP_ID = ? and BUIS_TYPE = 'sup'", id));
    }

    @Test
    public void duplicateCodeInTheSiteFailsAndLeavesNoRows() throws Exception {
        // The first supplier writes 2 contacts and 0 banks, which sets the baseline counts
        // asserted after the failing insert.
        insertNamed("甲公司", "C1");
        JsonNode answer = insert("{\"name\":\"乙公司\",\"code\":\"C1\"}", PERSONS, BANKS, null);
        assertEquals("fail", answer.get("flag").asText());
        assertEquals("供应商编码重复，请联系系统管理员!", answer.get("message").asText());
        assertEquals(1, count("select count(*) from SUP_BASE_INFO where CODE = ?", "C1"));
        // Still 2 contacts and 0 banks means the rejected insert wrote neither its own two
        // contacts nor its two banks.
        assertEquals(2, count("select count(*) from SUP_PERSON"));
        assertEquals(0, count("select count(*) from SUP_BANK"));
    }

    @Test
    public void querySupplierByIdGivesContactsBanksConcursAndAttachments() throws Exception {
        String id = insert("{\"name\":\"甲公司\"}", PERSONS, BANKS, upload("合同.pdf")).get("data").asText();
        // The concur row is written by SQL because no endpoint here creates one; its type '1' must
        // come back as concurType.
        jdbc.update("insert into SUP_CONCUR (SC_ID, SBIID, CONCUR_TYPE) values ('c1', ?, '1')", id);
        JsonNode data = call(get("/supplier/main/querySupplierById").param("id", id)).get("data");
        assertEquals("甲公司", data.get("name").asText());
        assertEquals(2, data.get("supPersons").size());
        assertEquals(2, data.get("supBanks").size());
        assertEquals("1", data.get("supConcurs").get(0).get("concurType").asText());
        assertEquals("合同.pdf", data.get("attachmentMaps").get(0).get("name").asText());
        // 12 is the UTF-8 byte length of the uploaded content (see upload).
        assertEquals(12, data.get("attachmentMaps").get(0).get("size").asInt());
    }

    @Test
    public void updateReplacesContactsBanksAndAttachments() throws Exception {
        String id = insert("{\"name\":\"甲公司\"}", PERSONS, BANKS, upload("a.txt")).get("data").asText();
        String newAttach = upload("b.txt");
        // The update sends one contact, one bank and a second upload in place of the two contacts,
        // two banks and first upload of the insert.
        JsonNode answer = call(post("/supplier/main/updateSupplier")
                .param("supBaseInfo", "{\"id\":\"" + id + "\",\"name\":\"甲公司新\"}")
                .param("supPersons", "[{\"spiName\":\"王五\"}]").param("supBanks", "[{\"sbName\":\"农行\"}]")
                .param("attachment", newAttach));
        assertEquals("success", answer.get("flag").asText());
        Map<String, Object> row = jdbc.queryForMap("select * from SUP_BASE_INFO where ID = ?", id);
        assertEquals("甲公司新", row.get("NAME"));
        assertEquals("admin", row.get("MODIFYUSER"));
        assertNotNull(row.get("MODIFYDATE"));
        // queryForObject fails unless exactly one row matches, so the two reads below also prove
        // that the insert's two contacts and two banks were removed and the replacements carry the
        // full stamp.
        String stamped = " where SBIID = ? and CREATEUSER = 'admin' and CREATEDATE is not null and SITEID = 'SFC'";
        assertEquals("王五", jdbc.queryForObject("select SPI_NAME from SUP_PERSON" + stamped, String.class, id));
        assertEquals("农行", jdbc.queryForObject("select SB_NAME from SUP_BANK" + stamped, String.class, id));
        // A single mapping row holding the new upload's id shows the first attachment link was
        // replaced, not added to.
        assertEquals(newAttach, jdbc.queryForObject("select ATTACH_ID from SUP_ATTACHMENT_MAPPING where COMP_ID = ?",
                String.class, id));
    }

    @Test
    public void listPagesSortsSearchesFiltersBlacklistAndKeepsToTheSite() throws Exception {
        insertNamed("ab1", "C1");
        String blacklisted = insertNamed("ab2", "C2");
        insertNamed("xyz", "C3");
        // A row of site SBS whose name would match the search "ab" and would sort between xyz and
        // ab2; it must never appear in any result, which shows the list keeps to site SFC.
        jdbc.update("insert into SUP_BASE_INFO (ID, NAME, SITEID) values ('other', 'ab9', 'SBS')");
        call(post("/supplier/main/convertSupplierToBlackList").param("id", blacklisted));

        // With name descending the three SFC suppliers order as xyz, ab2, ab1, so page 1 of size 2
        // holds xyz and ab2 and page 2 starts with ab1; the total of 3 shows blacklisted ab2 stays
        // in the plain list.
        JsonNode page = call(get("/supplier/main/querySupplierList").param("page", "1").param("rows", "2")
                .param("sort", "name").param("order", "desc"));
        assertEquals(3, page.get("totalRecord").asInt());
        assertEquals(2, page.get("results").size());
        assertEquals("xyz", page.get("results").get(0).get("name").asText());
        assertEquals("张三", page.get("results").get(0).get("spiName").asText());
        assertEquals("138", page.get("results").get(0).get("spiCellphone").asText());
        page = call(get("/supplier/main/querySupplierList").param("page", "2").param("rows", "2")
                .param("sort", "name").param("order", "desc"));
        assertEquals("ab1", page.get("results").get(0).get("name").asText());

        // Matches ab1 and ab2 only: xyz doesn't contain "ab" and ab9 belongs to the other site.
        page = call(get("/supplier/main/querySupplierList").param("search", "{\"name\":\"ab\"}"));
        assertEquals(2, page.get("totalRecord").asInt());
        // Only the supplier blacklisted above is returned.
        page = call(get("/supplier/main/querySupplierList").param("selectBlackList", "Y"));
        assertEquals(1, page.get("totalRecord").asInt());
        assertEquals("ab2", page.get("results").get(0).get("name").asText());
    }

    @Test
    public void nameChecksTellTakenFromFreeNames() throws Exception {
        String id = insertNamed("甲公司", "C1");
        // The check answers "false" when the name is taken and "true" when free; passing the
        // supplier's own id leaves its own name free, as the third call shows.
        assertEquals("false", call(get("/supplier/main/isSupNameExist").param("name", "甲公司")).asText());
        assertEquals("true", call(get("/supplier/main/isSupNameExist").param("name", "乙公司")).asText());
        assertEquals("true", call(get("/supplier/main/isSupNameExist").param("name", "甲公司").param("id", id)).asText());
        // insertNamed sets no used name, yet 甲公司 counts as taken, so a used name is also rejected
        // when it equals another supplier's current name, even when the id of a different supplier
        // is passed.
        assertEquals("false", call(get("/supplier/main/isSupUsedNameExist").param("usedName", "甲公司")).asText());
        assertEquals("true", call(get("/supplier/main/isSupUsedNameExist").param("usedName", "丙公司")).asText());
        String other = insertNamed("乙公司", "C2");
        assertEquals("false", call(get("/supplier/main/isSupUsedNameExist").param("usedName", "甲公司").param("id", other)).asText());
    }

    @Test
    public void blacklistSetsBothFlagsAndReleaseClearsThem() throws Exception {
        String id = insertNamed("甲公司", "C1");
        assertEquals("success", call(post("/supplier/main/convertSupplierToBlackList").param("id", id)).get("flag").asText());
        // Blacklisting sets both BLKLST_CL and BLKLST_SUP to Y, and the release below sets both
        // back to N.
        assertEquals(1, count("select count(*) from SUP_BASE_INFO where ID = ? and BLKLST_CL = 'Y' and BLKLST_SUP = 'Y'", id));
        call(post("/supplier/main/releaseSupplierFromBlackList").param("id", id));
        assertEquals(1, count("select count(*) from SUP_BASE_INFO where ID = ? and BLKLST_CL = 'N' and BLKLST_SUP = 'N'", id));
    }

    @Test
    public void hintDataGivesTheMatchingSuppliersWithIdAndName() throws Exception {
        String id = insertNamed("ab1", "C1");
        // A record with isSup N whose name also contains "ab"; the hints must leave it out.
        insert("{\"name\":\"ab客户\",\"isSup\":\"N\"}", "[]", "[]", null);
        insertNamed("xyz", "X");
        JsonNode hints = call(get("/supplier/main/getSupplierIHintData").param("kw", "ab"));
        // Only ab1 is both a supplier and a match for "ab", and each hint object carries exactly
        // two fields, id and name.
        assertEquals(1, hints.size());
        assertEquals(id, hints.get(0).get("id").asText());
        assertEquals("ab1", hints.get(0).get("name").asText());
        assertEquals(2, hints.get(0).size());
    }

    /**
     * Runs a count query with the given bind arguments; count(*) always yields one row, so
     * queryForObject returns a single Integer.
     */
    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }
}
