/*
 * Integration tests of the nightly ESB supplier sync. The tests write JSON files into the ESB
 * folder, run the schedule, and then check the supplier tables, the sync log and the mail files in
 * the outbox. The first test covers insert, then update, with sync flags, logs and mails. The
 * second covers filling missing bank and contact values, and a write that fails. The third checks
 * that a non-production run mode does nothing.
 */
package com.valvotor.supplier.scheduler;

import com.valvotor.supplier.SupplierTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SupplierSyncScheduleTest extends SupplierTestBase {
    /**
     * Both folders come from system properties; if esb.dir or mail.outbox is unset, new File(null)
     * throws and the class fails to load.
     */
    private static final File ESB = new File(System.getProperty("esb.dir"));
    private static final File OUTBOX = new File(System.getProperty("mail.outbox"));

    @Autowired
    SupplierSyncSchedule schedule;

    @Before
    public void emptyFolders() throws Exception {
        for (File folder : new File[] {ESB, OUTBOX}) {
            // mkdirs runs first, so that listFiles returns an array rather than null the first
            // time a folder is used; only the files directly inside are deleted.
            folder.mkdirs();
            for (File file : folder.listFiles()) {
                file.delete();
            }
        }
    }

    /**
     * Writes a single SFC.json with V1 built from the arguments and V2 with a fixed account and
     * phone; both share the given update date.
     */
    private void esbFile(String v1Name, String v1Account, String v1Tel, String v2Name, String date) throws Exception {
        String json = "[" + supplier("V1", v1Name, v1Account, v1Tel, date) + ","
                + supplier("V2", v2Name, "222", "139", date) + "]";
        Files.write(new File(ESB, "SFC.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The JSON is concatenated with no escaping, so the values must not contain quotes or
     * backslashes. The bank name and contact name are fixed.
     */
    private String supplier(String code, String name, String account, String tel, String date) {
        return "{\"vendorCode\":\"" + code + "\",\"vendorName\":\"" + name + "\",\"bankName\":\"工行\",\"bankAccount\":\""
                + account + "\",\"contactName\":\"张三\",\"contactTel\":\"" + tel
                + "\",\"creationDate\":\"2026-01-01\",\"lastUpdateDate\":\"" + date + "\"}";
    }

    private List<String> mails() throws Exception {
        List<String> mails = new ArrayList<>();
        File[] files = OUTBOX.listFiles();
        // Sorted by file name, and later checks read the last entry as the mail from the latest
        // run.
        Arrays.sort(files);
        for (File file : files) {
            mails.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        return mails;
    }

    private int count(String sql) {
        return jdbc.queryForObject(sql, Integer.class);
    }

    @Test
    public void nightlyRunInsertsThenUpdatesLogsAndMails() throws Exception {
        // The first run starts from empty tables, so every ESB supplier is new.
        esbFile("甲公司", "111", "138", "乙公司", "2026-01-01");
        schedule.syncFromEsbInterface();

        // Four rows from one file: each of the two suppliers is inserted under two sites. Every
        // row is marked ESB, created by SYSAUTO, a supplier but not a customer, and synced.
        assertEquals(4, count("select count(*) from SUP_BASE_INFO where DATA_SRC = 'ESB' and CREATEUSER = 'SYSAUTO'"
                + " and IS_SUP = 'Y' and IS_CL = 'N' and IS_SYNC = 'Y'"));
        assertEquals(2, count("select count(*) from SUP_BASE_INFO where SITEID = 'SBS'"));
        // Each inserted supplier gets exactly one bank and one contact, and both are flagged as
        // the default.
        assertEquals(4, count("select count(*) from SUP_BANK where SB_DEFAULT = 'Y'"));
        assertEquals(4, count("select count(*) from SUP_PERSON where SPI_DEFAULT = 'Y'"));
        // One log row with status 2 for each of the four inserts.
        assertEquals(4, count("select count(*) from SUP_SYNC_LOG where SSL_STATUS = '2'"));
        List<String> mails = mails();
        assertEquals(2, mails.size());
        // The two mails can arrive in either order, so the site mail is found by its recipient
        // instead of by its position.
        String sfcMail = mails.get(0).contains("sfc-admin@localhost") ? mails.get(0) : mails.get(1);
        assertTrue(sfcMail.contains("甲公司") && sfcMail.contains("乙公司"));
        assertTrue(mails.get(0).contains("sbs-admin@localhost") || mails.get(1).contains("sbs-admin@localhost"));

        // Sync is turned off for V2 on both sites, so its new name below must never be written.
        jdbc.update("update SUP_BASE_INFO set IS_SYNC = 'N' where CODE = 'V2'");
        // The update date is set one day after today, so it is newer than any local modify time
        // and V1 is overwritten.
        esbFile("甲公司新", "999", "150", "乙公司新", LocalDate.now().plusDays(1).toString());
        schedule.syncFromEsbInterface();

        assertEquals("甲公司新", jdbc.queryForObject("select NAME from SUP_BASE_INFO where CODE = 'V1' and SITEID = 'SFC'", String.class));
        // The same code under the other site keeps its old name after this run.
        assertEquals("甲公司", jdbc.queryForObject("select NAME from SUP_BASE_INFO where CODE = 'V1' and SITEID = 'SBS'", String.class));
        assertEquals(0, count("select count(*) from SUP_BASE_INFO where NAME = '乙公司新'"));
        assertEquals(1, count("select count(*) from SUP_BANK b join SUP_BASE_INFO s on s.ID = b.SBIID"
                + " where s.CODE = 'V1' and s.SITEID = 'SFC' and b.SB_ACCOUNT = '999'"));
        assertEquals(1, count("select count(*) from SUP_PERSON p join SUP_BASE_INFO s on s.ID = p.SBIID"
                + " where s.CODE = 'V1' and s.SITEID = 'SFC' and p.SPI_CELLPHONE = '150'"));
        // Three changes to V1 on the SFC site, to its name, account and phone, each logged with
        // status 1 as a change from the old value to the new one.
        assertEquals(3, count("select count(*) from SUP_SYNC_LOG where SSL_STATUS = '1' and SSL_LOG like '%由%变为%'"));
        mails = mails();
        // Only one more mail is sent, to the SFC admin, and it lists the new values.
        assertEquals(3, mails.size());
        assertTrue(mails.get(2).contains("sfc-admin@localhost") && mails.get(2).contains("甲公司新")
                && mails.get(2).contains("999") && mails.get(2).contains("150"));
    }

    @Test
    public void banksAndContactsWithMissingValuesSyncAndAFailedWriteKeepsTheSupplier() throws Exception {
        esbFile("甲公司", "111", "138", "乙公司", "2026-01-01");
        schedule.syncFromEsbInterface();
        String v1 = " where SBIID = (select ID from SUP_BASE_INFO where CODE = 'V1' and SITEID = 'SFC')";
        // The V1 account and mobile are set to null directly, so the next run has to fill them.
        jdbc.update("update SUP_BANK set SB_ACCOUNT = null" + v1);
        jdbc.update("update SUP_PERSON set SPI_CELLPHONE = null" + v1);
        String date = LocalDate.now().plusDays(1).toString();
        // V1 comes with account 999; V2 has no bankName key at all, and its account is 888.
        Files.write(new File(ESB, "SFC.json").toPath(), ("[" + supplier("V1", "甲公司", "999", "138", date) + ","
                + supplier("V2", "乙公司", "888", "139", date).replace("\"bankName\":\"工行\",", "") + "]")
                .getBytes(StandardCharsets.UTF_8));
        schedule.syncFromEsbInterface();
        // The missing V1 account is filled in, and the bank name stays.
        assertEquals(1, count("select count(*) from SUP_BANK b join SUP_BASE_INFO s on s.ID = b.SBIID"
                + " where s.CODE = 'V1' and s.SITEID = 'SFC' and b.SB_NAME = '工行' and b.SB_ACCOUNT = '999'"));
        // A missing bank name in the ESB data is stored as null, not skipped, and V2's account is
        // still written.
        assertEquals(1, count("select count(*) from SUP_BANK b join SUP_BASE_INFO s on s.ID = b.SBIID"
                + " where s.CODE = 'V2' and s.SITEID = 'SFC' and b.SB_NAME is null and b.SB_ACCOUNT = '888'"));
        // The null mobile is filled from the file.
        assertEquals("138", jdbc.queryForObject("select SPI_CELLPHONE from SUP_PERSON" + v1, String.class));

        // A 70-digit account, meant to make the bank write fail.
        String tooLong = new String(new char[70]).replace('\0', '9');
        Files.write(new File(ESB, "SFC.json").toPath(), ("[" + supplier("V1", "甲公司新", tooLong, "138",
                LocalDate.now().plusDays(2).toString()).replace("工行", "招行") + "]").getBytes(StandardCharsets.UTF_8));
        schedule.syncFromEsbInterface();
        // Neither the new name nor a log line mentioning it is kept, so the failing write leaves
        // the supplier as it was and logs nothing for it.
        assertEquals(0, count("select count(*) from SUP_BASE_INFO where NAME = '甲公司新'"));
        assertEquals(0, count("select count(*) from SUP_SYNC_LOG where SSL_LOG like '%甲公司新%'"));
    }

    @Test
    public void outsideProduceModeTheScheduledMethodDoesNothing() throws Exception {
        esbFile("甲公司", "111", "138", "乙公司", "2026-01-01");
        // The property is set only around the call and cleared in finally, so later tests do not
        // run in this mode.
        System.setProperty("run.mode", "Develop");
        try {
            schedule.syncFromEsbInterface();
        } finally {
            System.clearProperty("run.mode");
        }
        // With this mode, the ESB file is ignored: no rows are inserted and no mail is sent.
        assertEquals(0, count("select count(*) from SUP_BASE_INFO"));
        assertEquals(0, mails().size());
    }
}
