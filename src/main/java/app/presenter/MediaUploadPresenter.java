/*
 * Uploads picked media and submits a form, handing each server reply to a MediaUploadView.
 * uploadMediaFiles builds one multipart form from the compressed files plus the fileDir and
 * fileNameType fields, then passes the list it gets back to onPicsUploaded. submitForm posts the
 * map as JSON and passes the string reply to onFormSubmitted. Both handle errors in DIALOG mode,
 * and the api field must be injected before either runs.
 */
package app.presenter;

import app.api.ApiService;
import app.config.AppConstants;
import app.config.DirConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.MediaUploadView;

import com.blankj.utilcode.util.GsonUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MediaUploadPresenter extends BasePresenter<MediaUploadView> {
    @Inject
    public ApiService api;
//    上传图片到后台
    public void uploadMediaFiles(List<LocalMedia> selectedList) {
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            // The compressed copy's path is used, not the original, so each selected item needs a
            // compress path set before upload.
            File file = new File(selectedList.get(i).getCompressPath());

            fileList.add(file);
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (int i = 0, len = fileList.size(); i < len; i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
            // Every part shares the field name files, so three picks give three parts under one
            // name, each keeping its own file name.
            builder.addFormDataPart("files", fileList.get(i).getName(), requestBody);
        }
        builder.addFormDataPart("fileDir", DirConstants.unsealDir)
                .addFormDataPart("fileNameType", AppConstants.defaultFlag+"");

        // 创建 RequestBody，也就是我们要发送的数据
        MultipartBody requestBody = builder.setType(MultipartBody.FORM).build();

        api.uploadFiles(requestBody).compose(transformBase())
                .subscribe(res -> showUploadedFiles(res),
                        errorConsumer(LoadMode.DIALOG));

    }

    public void submitForm(Map map) {

        // Unlike the other requests in this package, this body is the plain JSON of the map, with
        // no encrypted ReqEncryptData wrapper.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(map));
        api.unbanDocumentChar(requestBody).compose(transformBase())
                .subscribe(res -> showSubmitResult(res),
                        errorConsumer(LoadMode.DIALOG));



    }

    private void showUploadedFiles(List res) throws Exception {

        getView().onPicsUploaded(res);
    }
    private void showSubmitResult(String res) throws Exception {

        getView().onFormSubmitted(res);
    }
}
