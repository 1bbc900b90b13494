/*
 * Picks one translation model from the app state when the view model is created and releases it
 * when the view model is cleared. Speaking mode takes precedence over cloud mode, and
 * TranslateModel(0) is the fallback.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import app.speech2.MTModelImplMs;
import app.speech2.ModelListener;
import app.speech2.TranslateModel;
import app.speech2.TranslateModelImpl;
import app.config2.AppConfig;
import app.config2.AppStateHolder;

public class TaskBoundViewModel extends androidx.lifecycle.ViewModel {
    public final ModelListener task;

    public MutableLiveData resultLiveData;
    public MutableLiveData statusLiveData;

    //ViewModel 绑定相应任务
    public TaskBoundViewModel() {
        AppConfig cfg = AppStateHolder.state;
        
        // The mode is read only once; a later mode change does not swap the model.
        if (cfg.isSpeakingMode()) {
            task = new MTModelImplMs();
        } else if (cfg.isCloudMode()) {
            task = new TranslateModelImpl();
        } else {
            task = new TranslateModel(0);
        }
    }



    @Override
    public final void onCleared() {
        task.release();
    }
}
