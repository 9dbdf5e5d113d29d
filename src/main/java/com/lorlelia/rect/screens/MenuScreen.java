package com.lorlelia.rect.screens;

import android.graphics.Canvas;
import android.graphics.Paint;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.lorlelia.rect.GameInput;
import com.lorlelia.rect.GameView;
import com.lorlelia.rect.MainActivity;
import com.lorlelia.rect.entities.ScreenBackgroundRect;
import com.lorlelia.rect.entities.Text;
import com.lorlelia.rect.resource.Palette;
import com.lorlelia.rect.resource.Resource;

public class MenuScreen extends Screen {
    
    // Texto que mostra o "Tap to start"
    private Text play;
    
    // Texto que mostra o título "Rect"
    private Text title;
    
    // Retângulo do fundo
    private ScreenBackgroundRect rect;
    
    // Intervalo entre a visibilidade do texto "Tap to start"
    private float playTextInterval;
    
    // Verdadeiro se deve mostrar o texto "Tap to start"
    private boolean showPlayText;
    
    // Verdadeiro se deve rodar o intervalo do texto "Tap to start"
    private boolean runPlayTextInterval;
    
    // Cor do texto
    private int textColor;
    
    // Verdadeiro se o usuário já tocou na tela
    private boolean waitingToPlay;
    
    // Textos mostrando instruções para o usuário
    private Text instructionLeft;
    private Text instructionRight;
    
    // Timer até que os textos com as instruções para o usuário comecem a sumir
    private float instructionsTimer = 0;
    
    public MenuScreen(GameView view) {
        super(view);
    }

    @Override
    public void init() {
        Palette gamePalette = Resource.paletteManager.getGamePalette();
        int backgroundColor = gamePalette.randomColor();
        // Passing the background colour makes the text colour a different palette entry, so the
        // text stays readable.
        textColor = gamePalette.randomColor(backgroundColor);
        
        float halfWidth = Resource.screen.x / 2;

        // Criando e inicializando o retângulo do fundo
        rect = new ScreenBackgroundRect();
        rect.setColor(backgroundColor);

        // Criando o título
        title = new Text("Rect", 80);
        title.paint.setColor(textColor);

        // Setando a posição do título
        float width = title.paint.measureText(title.text);
        title.x = halfWidth - (width / 2);
        title.y = Resource.getYAtPercent(20);

        // Criando o texto "Tap to start"
        play = new Text("Tap to start", 25);
        play.setColor(textColor);
        play.paint.setStyle(Paint.Style.STROKE);
        play.paint.setStrokeWidth(Resource.getRealPixels(1));
        
        // Setando a posição
        width = play.paint.measureText(play.text);
        play.x = halfWidth - (width / 2);
        play.y = Resource.getYAtPercent(85);
        
        // Variáveis para ligar/desligar a visibilidade do texto "Tap to start"
        playTextInterval = 0.75f;
        showPlayText = true;
        runPlayTextInterval = true;
        
        waitingToPlay = false;
        
        // Marks that the next game is the first one since the menu was shown.
        Resource.Globals.firstGame = true;

        // Registrando o accessor de animação para textos
        Tween.registerAccessor(Text.class, title);
    
    }

    @Override
    public void handleInput(int pointerIndex, boolean isPointer) {
        if (!isPointer) {
            // Se o dedo tocou a tela, espera o intervalo para começar
            if (GameInput.wasDown(pointerIndex)) {
                waitingToPlay = true;
            }
        }
    }

    private void tweenRectangle() {
        // Tween do fundo da view
        // A cor de fundo da view precisa ser alterada na thread de UI
        final MainActivity activity = (MainActivity) view.getContext();
        // Setting the view background must happen on the UI thread, while update is called from
        // the game loop.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view background takes the text colour, so the area the resized rectangle no
                // longer covers shows in that colour.
                view.setBackgroundColor(textColor); 
            }
        });
        
        // Tween do retângulo
        // Assim que o tween do retângulo acabar, começa a mostrar
        // as instruções para o usuário
        rect.resizeToPlay(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Runs when the background rectangle's resize tween completes, so the instructions
                // appear only after the layout has settled.
                showInstructions();
            }
        });
    }
    
    private void showInstructions() {
        // Texto pedindo para que o usuário toque à esquerda para encolher
        instructionLeft = new Text("< Tap left to shrink", 20);
        // Posicionando
        float width = instructionLeft.measureText();
        instructionLeft.x = (Resource.screen.x / 2) - (width / 2);
        instructionLeft.y = Resource.getYAtPercent(25);
        // The instructions use the rectangle's colour, matching the colour later handed to
        // GameScreen as its main colour.
        instructionLeft.setColor(rect.paint.getColor());
        // Alpha starts at 0 so the tween below fades the text in from invisible, which requires
        // the Text accessor to drive alpha.
        instructionLeft.paint.setAlpha(0);
        instructionLeft.paint.setStyle(Paint.Style.STROKE);
        instructionLeft.paint.setStrokeWidth(Resource.getRealPixels(2));
        
        // Animando os textos de instruções para o usuário aparecerem
        Tween.to(instructionLeft, Text.TWEENTYPE_ALPHA, 0.75f)
             .target(255)
             .ease(Quad.INOUT)
             .start(Resource.tweenManager);
        
        // Texto pedindo para o usuário tocar à direita para mudar de lado
        instructionRight = new Text("Tap right to change side >", 20);
        // Posicionando
        width = instructionRight.measureText();
        instructionRight.x = (Resource.screen.x / 2) - (width / 2);
        instructionRight.y = Resource.getYAtPercent(75);
        instructionRight.setColor(rect.paint.getColor());
        instructionRight.paint.setAlpha(0);
        instructionRight.paint.setStyle(Paint.Style.STROKE);
        instructionRight.paint.setStrokeWidth(Resource.getRealPixels(2));
        
        // Animando os textos de instruções para o usuário aparecerem
        // Uma vez que os textos de instrução apareceram, inicia o
        // timer para que ele esconda os textos
        Tween.to(instructionRight, Text.TWEENTYPE_ALPHA, 0.75f)
             .target(255)
             .ease(Quad.INOUT)
             .setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // The timer starts only after the fade-in ends, not when the texts are
                    // created.
                    instructionsTimer = 4;
                }
            })
             .setCallbackTriggers(TweenCallback.END)
             .start(Resource.tweenManager);
        
    }
    
    private void hideInstructions() {
        // Escondendo os textos de instruções
        Tween.to(instructionLeft, Text.TWEENTYPE_ALPHA, 0.75f)
             .target(0)
             .ease(Quad.INOUT)
             .start(Resource.tweenManager);
        
        Tween.to(instructionRight, Text.TWEENTYPE_ALPHA, 0.75f)
             .target(0)
             .ease(Quad.INOUT)
             .setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // Uma vez que os textos de instrução foram fechados,
                    // troca para a tela de jogo
                    GameScreen gameScreen = new GameScreen(view);
                    gameScreen.setMainColor(rect.paint.getColor());
                    gameScreen.setPlayerRectDimensions(Resource.screen.x / 8, Resource.screen.x / 8);
                    view.setCurrentScreen(gameScreen, GameView.GAME_SCREEN);
                }
            })
             .setCallbackTriggers(TweenCallback.END)
             .start(Resource.tweenManager);
        
    }

    @Override
    public void update(float dt) {
        // Verificar se devemos mostrar/esconder o texto "Tap to start"
        if (runPlayTextInterval) { // Se está rodando o intervalo de visibilidade
            playTextInterval -= dt;
            if (playTextInterval <= 0) { // Terminou o intervalo
                // Once a tap has been registered, the next expiry of the blink interval starts the
                // transition instead of toggling again, so the start is delayed by up to 0.75
                // seconds and "Tap to start" always ends visible.
                if (waitingToPlay) {
                    // Deixar o texto visível e parar o intervalo
                    showPlayText = true;
                    // The interval stops here, so tweenRectangle runs only once however many more
                    // taps arrive, since waitingToPlay stays true.
                    runPlayTextInterval = false;
                    tweenRectangle();
                }
                else {
                    // Ligar/desligar a visibilidade
                    showPlayText = !showPlayText;
                    // Resetar o intervalo
                    playTextInterval = 0.75f;
                }
            }
        }
        
        // Verificar se ainda não acabaram as instruções para o usuário
        if (instructionsTimer > 0) {
            instructionsTimer -= dt;
            // The timer is set to 4 once the fade-in finishes, so the texts stay fully visible for
            // about 3 seconds, and the last second is replaced by the 0.75 second fade-out.
            if (instructionsTimer <= 1) { // 1 segundo antes de acabar o timer
                // Zeroing the timer keeps this branch from firing again, so hideInstructions, and
                // with it the switch to GameScreen, runs only once.
                instructionsTimer = 0;
                hideInstructions();
            }
        }
        
        // Atualizar o retângulo
        rect.update(dt);
        
        // Atualizar a animação
        Resource.tweenManager.update(dt);
    }

    @Override
    public void draw(Canvas c) {
        rect.draw(c);
        title.draw(c);
        
        if (showPlayText) play.draw(c);
        
        // The instructions are created only after the rectangle tween ends, so until then both
        // fields are null and must be skipped.
        if (instructionLeft != null && instructionRight != null) {
            instructionLeft.draw(c);
            instructionRight.draw(c);
        }
    }

}
