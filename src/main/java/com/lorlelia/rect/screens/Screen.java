package com.lorlelia.rect.screens;

import android.content.Context;
import android.graphics.Canvas;

import com.lorlelia.rect.GameView;

/**
 * Base for a game scene: the view calls init, then handles input, update and draw for each frame.
 */
public abstract class Screen {
    
    // View do jogo e contexto da aplicação
    public GameView view;
    public Context ctx;
    
    public Screen(GameView view) {
        this.view = view;
        // The context is taken once from the view, so a screen must be built with a view that is
        // already attached to its context.
        this.ctx = view.getContext();
    }
    
    // Inicializar cenário
    public abstract void init();
    
    // Lidar com input
    public abstract void handleInput(int pointerIndex, boolean isPointer);

    // Atualizar cenário
    public abstract void update(float dt);
    
    // Desenhar cenário na tela
    public abstract void draw(Canvas c);
    
}
