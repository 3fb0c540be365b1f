/*
 * Each call writes one UTF-8 file named millis-UUID.txt, creating the outbox if needed; null
 * recipients give an empty To line.
 */
package com.valvotor.itc.manager.support.impl;

import com.valvotor.itc.code.NotificationType;
import com.valvotor.mvc.configs.MvcConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform's mail sender: each mail is written as a file (recipients, subject,
 * body) into the outbox folder of the setting mail.outbox, and logged.
 */
@Component
public class NotificationManager {
    private static final Logger LOGGER = Logger.getLogger(NotificationManager.class);

    public void notify(String[] to, NotificationType type, String subject, String body) {
        String recipients = to == null ? "" : StringUtils.join(to, ",");
        File outbox = new File(MvcConfig.getProperty("mail.outbox"));
        File mail = new File(outbox, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".txt");
        String text = "Type: " + type + "\nTo: " + recipients + "\nSubject: " + subject + "\n\n" + body + "\n";
        try {
            Files.createDirectories(outbox.toPath());
            Files.write(mail.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("写入邮件失败:" + mail, e);
        }
        LOGGER.info("邮件已写入" + mail + "，收件人:" + recipients + "，主题:" + subject);
    }
}
