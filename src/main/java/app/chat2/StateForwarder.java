/*
 * Posts results onto a BaseAudioViewModel's LiveData: kind 0 sends a copy of a list to resultData,
 * and any other kind sends a StateInfo to textData.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.StateInfo;

import java.util.ArrayList;
import java.util.List;

import app.speech2.ResultCallback;

public final class StateForwarder implements ResultCallback
{
       public final int kind;
       public final BaseAudioViewModel viewModel;

       public StateForwarder(BaseAudioViewModel viewModel, int kind) {
             this.kind = kind;
             this.viewModel = viewModel;
         }

     @Override
     public final void onResult(Object result) {
           int kind = this.kind;
           switch (kind)
           {
               case 0:
                   List value = (List) result;

                   // Copied because postValue delivers later on the main thread, and the sender
                   // may change its list meanwhile.
                   List newList = new ArrayList<>(value);

                   MutableLiveData viewModel = this.viewModel.resultData;
                   viewModel.postValue(newList);
                   break;
               default:
                   // A result of another type would fail this cast.
                   StateInfo stateInfo = (StateInfo) result;

                    MutableLiveData viewModel2 = this.viewModel.textData;
                    viewModel2.postValue(stateInfo);
           }
     }
}
