package com.microsoft.cognitiveservices.speech;

/**
 * Stand-in for the Microsoft Speech SDK's SpeechSynthesisRequest (a text-streaming synthesis
 * request, absent from the 1.34.0 jar; see CloudStandIn): only named as a type by the SDK's
 * synthesis callables.
 */
public final class SpeechSynthesisRequest {
}
