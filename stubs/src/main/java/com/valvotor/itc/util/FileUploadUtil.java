package com.valvotor.itc.util;

import com.valvotor.itc.dto.sec.SecureUser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.DigestUtils;

/**
 * Stand-in for the platform's upload helper. An attachment is stored as basePath/id/fileName.
 */
public class FileUploadUtil {

    /**
     * The upload key of a user for one kind of upload: an MD5 of the user id and the kind.
     */
    public static String getValidateStr(SecureUser user, int type) {
        return DigestUtils.md5DigestAsHex((user.getId() + ":" + type).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * For each stored id, in the order given, a map with id, name (the file name) and size (bytes);
     * ids with no stored file are left out.
     */
    public static List<Map<String, Object>> getJsonFileList(String basePath, List<String> ids) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (String id : ids) {
            File[] stored = new File(basePath, id).listFiles();
            if (stored != null && stored.length > 0) {
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("id", id);
                file.put("name", stored[0].getName());
                file.put("size", stored[0].length());
                files.add(file);
            }
        }
        return files;
    }
}
