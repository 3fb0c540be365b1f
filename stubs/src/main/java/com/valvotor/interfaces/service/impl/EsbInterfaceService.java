package com.valvotor.interfaces.service.impl;

import com.valvotor.itc.dto.interfaces.esb.SupBean;
import com.valvotor.itc.util.json.JsonHelper;
import com.valvotor.mvc.configs.MvcConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Replacement for the ESB supplier interface (the ESB server can't be had here): the suppliers of
 * a site are the JSON array in the file SITE.json of the folder of the setting esb.dir; a site
 * with no file has none.
 */
@Service
public class EsbInterfaceService {

    public List<SupBean> getAllSupplier(String site) throws IOException {
        File file = new File(MvcConfig.getProperty("esb.dir"), site + ".json");
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        return JsonHelper.fromJsonStringToList(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                SupBean.class);
    }
}
