/*
 * Base class for Spring integration tests of the supplier module. It loads the web application
 * context and, before every test, builds a new MockMvc and a JdbcTemplate and deletes all rows
 * from the supplier tables. Subclasses post form parameters through call or insert and read the
 * JSON answer as a tree, and they check the database with jdbc.
 */
package com.valvotor.supplier;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The real Spring config on the in-memory H2 of the test settings, emptied before each test.
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-context.xml")
public abstract class SupplierTestBase {
    /**
     * Shared by all tests; here it is only used to parse response bodies into trees.
     */
    protected static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    protected WebApplicationContext context;
    @Autowired
    DataSource dataSource;
    protected JdbcTemplate jdbc;
    protected MockMvc mvc;

    @Before
    public void emptyTables() {
        // Built again for each test from the injected context, so no request state carries over
        // from one test to the next.
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        jdbc = new JdbcTemplate(dataSource);
        // The sync log is emptied as well, so log counts in the scheduler tests start at zero. A
        // table that is missing from this list keeps its rows from one test to the next.
        for (String table : new String[] {"SUP_BASE_INFO", "SUP_PERSON", "SUP_BANK", "SUP_ATTACHMENT_MAPPING",
                "SUP_CONCUR", "SUP_SYNC_LOG"}) {
            jdbc.update("delete from " + table);
        }
    }

    protected JsonNode call(RequestBuilder request) throws Exception {
        // The test fails unless the status is 200; only then is the body read as a string and
        // parsed as JSON.
        return MAPPER.readTree(mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse()
                .getContentAsString());
    }

    /**
     * Inserts a supplier of the current user's site through insertSupplier; returns the answer.
     */
    protected JsonNode insert(String baseInfo, String persons, String banks, String attachment) throws Exception {
        MockHttpServletRequestBuilder request = post("/supplier/main/insertSupplier").param("supBaseInfo", baseInfo)
                .param("supPersons", persons).param("supBanks", banks);
        // The attachment parameter is added only when one is given, so null leaves it out of the
        // request altogether.
        return call(attachment == null ? request : request.param("attachment", attachment));
    }
}
