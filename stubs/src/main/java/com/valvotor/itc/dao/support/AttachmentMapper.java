package com.valvotor.itc.dao.support;

import com.valvotor.itc.util.Constant;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform's attachment library mapper: an attachment is a folder
 * Constant.basePath/id; binding it writes the marker file id.bound beside that folder.
 */
@Component
public class AttachmentMapper {

    /**
     * Marks the attachment bound; returns 1, or 0 when no attachment has that id.
     */
    public int setBinded(String attachId) {
        File folder = new File(Constant.basePath, attachId);
        if (!folder.isDirectory()) {
            return 0;
        }
        try {
            new File(Constant.basePath, attachId + ".bound").createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return 1;
    }
}
