/*
 * valKey must equal the current user's key for upload kind 2, else the answer is 403. The file
 * then lands in a new dashless-UUID folder under the last path segment of its name, and
 * getJsonFileList for that id gives the answer.
 */
package com.valvotor.itc.web;

import com.valvotor.itc.util.Constant;
import com.valvotor.itc.util.FileUploadUtil;
import com.valvotor.mvc.service.ItcMvcService;
import com.valvotor.mvc.util.ViewUtil;
import com.valvotor.mvc.view.ModelAndViewAjax;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the platform's attachment library upload: takes a file with the valKey and
 * sessionid the supplier page was given, refuses a valKey that is not the current user's, stores
 * the file as Constant.basePath/id/fileName and answers its id, name and size.
 */
@Controller
@RequestMapping("attachment")
public class AttachmentUploadController {
    private static final Logger LOGGER = Logger.getLogger(AttachmentUploadController.class);

    @Autowired
    ItcMvcService itcMvcService;

    @RequestMapping(value = "/upload", method = RequestMethod.POST)
    public ModelAndViewAjax upload(@RequestParam("file") MultipartFile file, String valKey, String sessionid,
            HttpServletResponse response) throws IOException {
        String expected = FileUploadUtil.getValidateStr(itcMvcService.getUserInfoScopeDatas().getSecureUser(), 2);
        if (!expected.equals(valKey)) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            return ViewUtil.Json(Collections.singletonMap("message", "上传校验失败"));
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        File folder = new File(Constant.basePath, id);
        folder.mkdirs();
        Files.copy(file.getInputStream(), new File(folder, new File(file.getOriginalFilename()).getName()).toPath());
        LOGGER.info("会话" + sessionid + "上传附件" + file.getOriginalFilename() + "，id为" + id);
        return ViewUtil.Json(FileUploadUtil.getJsonFileList(Constant.basePath, Collections.singletonList(id)).get(0));
    }
}
