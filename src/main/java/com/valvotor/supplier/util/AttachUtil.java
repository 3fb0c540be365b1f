/*
 * Marks an attachment in the attachment store as bound through the given mapper and logs the
 * result.
 */
package com.valvotor.supplier.util;

import com.valvotor.itc.dao.support.AttachmentMapper;

import org.apache.log4j.Logger;

/**
 * @description 附件库中附件的绑定
 */
public class AttachUtil {
    private static final Logger LOGGER = Logger.getLogger(AttachUtil.class);

    /**
     * 绑定附件库中的附件
     *
     * @param siteid 附件所属站点，可为空，只记入日志
     */
    public static void bindAttach(AttachmentMapper attachmentMapper, String siteid, String attachId) {
        // The affected count only goes to the log; the method returns nothing, whatever the count.
        int count = attachmentMapper.setBinded(attachId);
        LOGGER.info("绑定附件" + attachId + "(站点" + siteid + ")，结果" + count);
    }
}
