/*
 * Routes one of two kinds of event to its target, picked by how the handler is used. As an
 * accessibility command it moves a side sheet to the state stored in `side`. As a language-list
 * callback it switches on `kind` and casts `target` to one of eight translation screens. It then
 * stores the picked code as that screen's input or output language and shows the language's name.
 * Finally it passes both current codes, each under a key tied to that screen, to r_2.o().A.
 */
package ui.sidesheet;

import app.media.LanguageConstant;
import app.task.OnItemCallback;

import android.view.View;

import com.bumptech.glide.manager.r_2;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvFtfTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VideoTranslationActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import app.voice.LanguageItem;

import ui.binding.AudioPlayer;
import ui.binding.ConvBinding;
import ui.binding.ConvFtfBinding;
import ui.binding.AuthCallback;
import ui.binding.AsrSession;
import ui.binding.NetworkClient;
import ui.binding.VideoTranslationBinding;
import ui.binding.EmptyListHolder;

import androidx.core.view.accessibility.AccessibilityViewCommand;


/**
 * One instance serves only one role, because `target` must have the type that role casts it to.
 */
public final class ActionHandler implements AccessibilityViewCommand, OnItemCallback {
   /**
    * Picks the screen branch in onItemCallback, where 1 to 7 name screens and any other value
    * falls to the voice screen.
    */
   public final int kind;
   /**
    * Holds a SideSheetBehavior for perform, or the activity that matches `kind` for
    * onItemCallback.
    */
   public final Object target;
   /**
    * In onItemCallback, 1 means the input language and any other value means the output language;
    * perform passes it unchanged as the sheet state.
    */
   public final int side;

   /**
    * Takes side first, while the fields are declared kind, target, side, so callers must keep this
    * argument order.
    */
   public ActionHandler(int side, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.side = side;
   }

   /**
    * Throws ClassCastException if target is not a SideSheetBehavior; otherwise it always returns
    * true to report the command as handled.
    */
   @Override
   public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
      ((SideSheetBehavior) this.target).setState(this.side);
      return true;
   }

   /**
    * A target whose type does not match kind fails with ClassCastException at that case's cast,
    * before anything changes.
    */
   @Override
   public void onItemCallback(LanguageItem item) {
      switch(this.kind) {
      case 1:
         CallTranslationActivity callActivity = (CallTranslationActivity)this.target;
         int callSide = this.side;
         String callCode = item.code;
         // Only 1 picks the input side, so 0, 2 or a negative side all update the output language.
         if (callSide == 1) {
            callActivity.inputLanguage = callCode;
            ((AudioPlayer)callActivity.binding).languageInText.setText(LanguageConstant.getLanguageName(callActivity, callCode));
         } else {
            callActivity.outputLanguage = callCode;
            ((AudioPlayer)callActivity.binding).languageOutText.setText(LanguageConstant.getLanguageName(callActivity, callCode));
         }

         // Both codes are sent on every pick, so the side that did not change is re-sent with its
         // current value.
         r_2.o().A("cat_lang_in", callActivity.inputLanguage);
         r_2.o().A("cat_lang_out", callActivity.outputLanguage);
         return;
      case 2:
         ConvFtfTranslationActivity ftfActivity = (ConvFtfTranslationActivity)this.target;
         int ftfSide = this.side;
         String ftfCode = item.code;
         if (ftfSide == 1) {
            ftfActivity.langIn = ftfCode;
            ((ConvFtfBinding)ftfActivity.binding).languageInText.setText(LanguageConstant.getLanguageName(ftfActivity, ftfCode));
         } else {
            ftfActivity.langOut = ftfCode;
            ((ConvFtfBinding)ftfActivity.binding).languageOutText.setText(LanguageConstant.getLanguageName(ftfActivity, ftfCode));
         }

         // Runs after the branch, so both defaults mirror the pair as it stands, including the
         // side just set.
         String ftfLangIn = ftfActivity.langIn;
         String ftfLangOut = ftfActivity.langOut;
         ftfActivity.defaultLangIn = ftfLangIn;
         ftfActivity.defaultLangOut = ftfLangOut;
         // These keys are the same ones case 3 uses, so both conversation screens read and write
         // one shared pair.
         r_2.o().A("ct_lang_in", ftfActivity.langIn);
         r_2.o().A("ct_lang_out", ftfActivity.langOut);
         // The bottom adapter follows the output language and the top one follows the input
         // language, so the two halves of the face-to-face view stay in step with the sheet.
         ftfActivity.bottomAdapter.setLanguage(ftfActivity.langOut);
         ftfActivity.topAdapter.setLanguage(ftfActivity.langIn);
         // Runs last, after the fields and both adapters hold the new pair.
         ftfActivity.updateLanguageTexts();
         return;
      case 3:
         ConvTranslationActivity convActivity = (ConvTranslationActivity)this.target;
         int convSide = this.side;
         String convCode = item.code;
         if (convSide == 1) {
            convActivity.fromLanguage = convCode;
            ((ConvBinding)convActivity.binding).languageInText.setText(LanguageConstant.getLanguageName(convActivity, convCode));
            ((ConvBinding)convActivity.binding).languageInLabel.setText(LanguageConstant.getLanguageName(convActivity, convActivity.fromLanguage));
         } else {
            convActivity.toLanguage = convCode;
            ((ConvBinding)convActivity.binding).languageOutText.setText(LanguageConstant.getLanguageName(convActivity, convCode));
            ((ConvBinding)convActivity.binding).languageOutLabel.setText(LanguageConstant.getLanguageName(convActivity, convActivity.toLanguage));
         }

         // As in case 2, the defaults are copied only after the change, so they hold the final
         // pair.
         String fromLanguage = convActivity.fromLanguage;
         String toLanguage = convActivity.toLanguage;
         convActivity.defaultFromLanguage = fromLanguage;
         convActivity.defaultToLanguage = toLanguage;
         r_2.o().A("ct_lang_in", convActivity.fromLanguage);
         r_2.o().A("ct_lang_out", convActivity.toLanguage);
         return;
      case 4:
         FreeTalkActivity freeTalkActivity = (FreeTalkActivity)this.target;
         int freeTalkSide = this.side;
         String freeTalkCode = item.code;
         if (freeTalkSide == 1) {
            freeTalkActivity.sourceLanguage = freeTalkCode;
            ((AuthCallback)freeTalkActivity.binding).languageInText.setText(LanguageConstant.getLanguageName(freeTalkActivity, freeTalkCode));
         } else {
            freeTalkActivity.targetLanguage = freeTalkCode;
            ((AuthCallback)freeTalkActivity.binding).languageOutText.setText(LanguageConstant.getLanguageName(freeTalkActivity, freeTalkCode));
         }

         r_2.o().A("ft_lang_in", freeTalkActivity.sourceLanguage);
         r_2.o().A("ft_lang_out", freeTalkActivity.targetLanguage);
         return;
      case 5:
         MachineTranslationActivity machineActivity = (MachineTranslationActivity)this.target;
         int machineSide = this.side;
         String machineCode = item.code;
         if (machineSide == 1) {
            machineActivity.inputLanguage = machineCode;
            ((AsrSession)machineActivity.binding).languageInText.setText(LanguageConstant.getLanguageName(machineActivity, machineCode));
            ((AsrSession)machineActivity.binding).inputText.setText("");
            ((AsrSession)machineActivity.binding).resultText.setText("");
         } else {
            machineActivity.outputLanguage = machineCode;
            ((AsrSession)machineActivity.binding).languageOutText.setText(LanguageConstant.getLanguageName(machineActivity, machineCode));
            ((AsrSession)machineActivity.binding).resultText.setText("");
         }

         r_2.o().A("mt_lang_in", machineActivity.inputLanguage);
         r_2.o().A("mt_lang_out", machineActivity.outputLanguage);
         return;
      case 6:
         SimulInterpActivity simulActivity = (SimulInterpActivity)this.target;
         int simulSide = this.side;
         String simulCode = item.code;
         if (simulSide == 1) {
            simulActivity.langIn = simulCode;
            ((NetworkClient)simulActivity.binding).languageInText.setText(LanguageConstant.getLanguageName(simulActivity, simulCode));
         } else {
            simulActivity.langOut = simulCode;
            ((NetworkClient)simulActivity.binding).languageOutText.setText(LanguageConstant.getLanguageName(simulActivity, simulCode));
         }

         r_2.o().A("si_lang_in", simulActivity.langIn);
         r_2.o().A("si_lang_out", simulActivity.langOut);
         return;
      case 7:
         VideoTranslationActivity videoActivity = (VideoTranslationActivity)this.target;
         int videoSide = this.side;
         String videoCode = item.code;
         if (videoSide == 1) {
            videoActivity.inLanguage = videoCode;
            ((VideoTranslationBinding)videoActivity.binding).languageInText.setText(LanguageConstant.getLanguageName(videoActivity, videoCode));
         } else {
            videoActivity.outLanguage = videoCode;
            ((VideoTranslationBinding)videoActivity.binding).languageOutText.setText(LanguageConstant.getLanguageName(videoActivity, videoCode));
         }

         r_2.o().A("video_lang_in", videoActivity.inLanguage);
         r_2.o().A("video_lang_out", videoActivity.outLanguage);
         return;
      // Reached for any kind outside 1 to 7, including 0 and negative values, so target must then
      // be a VoiceTranslationActivity.
      default:
         VoiceTranslationActivity voiceActivity = (VoiceTranslationActivity)this.target;
         int voiceSide = this.side;
         String voiceCode = item.code;
         if (voiceSide == 1) {
            voiceActivity.languageIn = voiceCode;
            ((EmptyListHolder)voiceActivity.binding).languageInText.setText(LanguageConstant.getLanguageName(voiceActivity, voiceCode));
         } else {
            voiceActivity.languageOut = voiceCode;
            ((EmptyListHolder)voiceActivity.binding).languageOutText.setText(LanguageConstant.getLanguageName(voiceActivity, voiceCode));
         }

         r_2.o().A("vt_lang_in", voiceActivity.languageIn);
         r_2.o().A("vt_lang_out", voiceActivity.languageOut);
         return;
      }
   }
}
